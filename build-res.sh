# Run by Maven: puts the classes of each AAR in target/classes; aapt writes R (target/gen) for the
# app and each AAR, and the resources that Robolectric reads.
set -e
cd target
mkdir -p aar gen
res= packages=
for dep in $(sed -n 's/^maven\.dependency\.\(.*\)\.aar\.path=/\1=/p' deps.properties); do
  dir=aar/${dep%%=*}
  unzip -qo "${dep#*=}" -d $dir
  [ ! -f $dir/classes.jar ] || unzip -qo $dir/classes.jar -d classes
  [ ! -d $dir/res ] || res="$res -S $dir/res"
  packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml)
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J gen -F app.ap_ --extra-packages ${packages#:}
