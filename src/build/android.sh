#!/usr/bin/env bash
# Build step run by Maven at generate-sources (see pom.xml):
#  1. unpacks each AAR that copy-dependencies put in target/aars (classes.jar and libs/*.jar into
#     target/classes, res/ kept for aapt), and target/test-aars into target/test-classes;
#  2. runs Debian's aapt over the app's res and every AAR's res, which writes R for the app and for
#     each library package and the resource apk that Robolectric loads;
#  3. writes com/android/tools/test_config.properties, through which Robolectric finds the app.
# $1: framework-res.apk (aapt can't read the android-all jar); $2: the build folder (default target).
set -euo pipefail
framework=$1
base=$(cd "$(dirname "$0")/../.." && pwd)
target=${2:-$base/target}
main=$base/src/main
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/aar-res" \
  "$target/generated-sources/r" "$target/tmp"

unpack() { # $1 aar, $2 class folder
  local aar=$1 out=$2 name work
  name=$(basename "$aar" .aar)
  work=$target/aar-res/$name
  if [ ! -d "$work" ] || [ "$aar" -nt "$work" ]; then
    rm -rf "$work" && mkdir -p "$work"
    unzip -qo "$aar" -d "$work"
    for jar in "$work"/classes.jar "$work"/libs/*.jar; do [ ! -f "$jar" ] || unzip -qo "$jar" -d "$out"; done
    rm -rf "$work/classes.jar" "$out/META-INF"
  fi
}

for aar in "$target"/aars/*.aar; do unpack "$aar" "$target/classes"; done
for aar in "$target"/test-aars/*.aar; do [ -f "$aar" ] && unpack "$aar" "$target/test-classes"; done

res_args=() packages=()
for aar in "$target"/aars/*.aar; do
  work=$target/aar-res/$(basename "$aar" .aar)
  if [ -d "$work/res" ] && [ -n "$(ls -A "$work/res")" ] || [ -s "$work/R.txt" ]; then
    [ -d "$work/res" ] && res_args+=(-S "$work/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$work/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d "$main/assets" ] && assets=(-A "$main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$main/AndroidManifest.xml" -I "$framework" -S "$main/res" "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/resources.ap_"

# The project keeps its own Manifest.java (the custom permission names).
rm -f "$target/generated-sources/r/com/syrorex/magicalpocket/Manifest.java"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.syrorex.magicalpocket
EOF
