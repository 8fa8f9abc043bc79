package com.evtatia.iq.jadidaa.dals;

/**
 * The artists' data access, declared by TrackActivity; nothing calls it yet.
 */
public class ArtistDal {
}
