# Build step 2 (see pom.xml): AARs -> classes in target/classes, R.java, target/app.ap_ for Robolectric.
set -e
out=target/generated-sources/r; mkdir -p $out target/classes
S=""; X=""
for f in target/aar/*.aar; do d=${f%.aar}
  if [ ! -d $d ] || [ $f -nt $d ]; then rm -rf $d; mkdir -p $d; unzip -qo $f -d $d; unzip -qo $d/classes.jar -d target/classes -x 'META-INF/*'; fi
  [ -d $d/res ] || continue; S="$S -S $d/res"; X="$X:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"; done
# The code imports R from three packages: the app's own and landmode.quavovex.kotlin and app, with the same ids.
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S -I /usr/share/android-framework-res/framework-res.apk -J $out -F target/app.ap_ --extra-packages landmode.quavovex.kotlin:app$X
