#!/usr/bin/env bash
# Does the Android build steps that Maven has no plugin for, between unpacking the AARs and compiling:
# puts each AAR's classes on the class path (target/classes, or target/test-classes for the test AARs),
# compiles src/main/res with the AARs' res through Debian's aapt into target/resources.ap_, writes R for
# the app and for every AAR package, and tells Robolectric where the compiled resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

unpack_classes() { # $1: folder of AAR files, $2: where they are unpacked, $3: class output
  rm -rf "$2" && mkdir -p "$2" "$3"
  for file in "$1"/*.aar; do
    aar="$2/$(basename "$file" .aar)/"
    unzip -qo "$file" -d "$aar"
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$3"
    done
  done
  return 0
}
unpack_classes $T/aar-files $T/aar $T/classes
unpack_classes $T/aar-test-files $T/aar-test $T/test-classes

# aapt 1 reads the AARs' res after three fixes (GUIDE.md).
rm -rf $T/aar-res && mkdir -p $T/aar-res
res_args=() packages=()
for aar in $T/aar/*/; do
  name=$(basename "$aar")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  [ -d "$aar/res" ] || continue
  cp -r "$aar/res" "$T/aar-res/$name"
  find "$T/aar-res/$name" -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
    s/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g;
    s{(<declare-styleable\b.*?</declare-styleable>)}{ my $b = $1; $b =~ s/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="$1"/g; $b =~ s/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="$1"/g; $b }gse;
    s/"\@id\//"\@+id\//g;'
  res_args+=(-S "$T/aar-res/$name")
done

# The R of the app, of the handwriting SDK and of the PDF-signing SDK are compiled with the app's sources; the AARs' R, which only
# their own classes read, are compiled here.
rm -rf $T/generated-sources/r $T/r-aar && mkdir -p $T/generated-sources/r $T/r-aar
extra=$(IFS=:; echo "com.bririfen.isignsdk:com.fenmevo.pdfsignsdk:${packages[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
  -I $FRAMEWORK -J $T/r-aar -F $T/resources.ap_ --extra-packages "$extra"
for own in com/bradeza/szjz com/bririfen/isignsdk com/fenmevo/pdfsignsdk; do
  mkdir -p $T/generated-sources/r/$own && mv $T/r-aar/$own/R.java $T/generated-sources/r/$own/
done
find $T/r-aar -name R.java -print0 | xargs -0 javac -nowarn -d $T/classes

# Robolectric finds the compiled resources through this file on the test class path.
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.bradeza.szjz
EOF
