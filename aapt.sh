# Build step 2 (see pom.xml): AARs -> classes in target/classes, R.java, target/app.ap_ for Robolectric.
# aapt2 (Debian's aapt package): aapt 1 wants attr as the first type, but the code holds anim at 0x7f01, attr at 0x7f04.
set -e
out=target/generated-sources/r; mkdir -p $out target/classes target/aapt2
L=""; X=""
for f in target/aar/*.aar; do d=${f%.aar}
  if [ ! -d $d ] || [ $f -nt $d ]; then rm -rf $d; mkdir -p $d; unzip -qo $f -d $d; unzip -qo $d/classes.jar -d target/classes -x 'META-INF/*'
    # javac's incremental clean-up deletes the class files it made before: so that it does not delete a new
    # AAR's class that a stand-in once compiled to, it forgets them (once per new AAR)
    rm -f target/maven-status/maven-compiler-plugin/compile/default-compile/createdFiles.lst; fi
  # and puts back any AAR class that such a clean-up deleted
  unzip -qn $d/classes.jar -d target/classes -x 'META-INF/*'
  [ -d $d/res ] || continue; n=$(basename $d)
  [ target/aapt2/$n.zip -nt $f ] || aapt2 compile --dir $d/res -o target/aapt2/$n.zip
  L="$L -R target/aapt2/$n.zip"; X="$X:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"; done
rm -f target/aapt2/app.zip
aapt2 compile --dir src/main/res -o target/aapt2/app.zip
rm -rf $out; mkdir -p $out
# The code imports R from three packages: the app's own, landmode.quavovex.kotlin and app, with the same ids.
aapt2 link --auto-add-overlay --manifest src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -A src/main/assets $L -R target/aapt2/app.zip --java $out -o target/app.ap_ --extra-packages landmode.quavovex.kotlin:app$X
