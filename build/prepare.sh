#!/usr/bin/env bash
# Build step run by Maven (generate-sources): takes classes.jar and res/ out of each AAR that
# maven-dependency-plugin copied to target/aar/{main,test}, runs Debian's aapt over the app's and
# the AARs' resources (R.java for the manifest's package, the packages that use R unqualified and
# the AndroidX packages; the resources apk Robolectric loads), and writes Robolectric's
# test_config.properties naming the manifest and that apk.
set -euo pipefail
base="$(cd "$(dirname "$0")/.." && pwd)"
t="${1:-$base/target}"
fw=/usr/share/android-framework-res/framework-res.apk
app_packages="activity.main:app.dialog:app.ui:app.equalizer:CustomView"
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/aar/x"
res_args=(-S "$base/src/main/res")
packages="$app_packages"
for scope in main test; do
  for aar in "$t/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    name="$(basename "$aar" .aar)"
    # an AAR in test that main has too is a main one
    [ "$scope" = test ] && [ -e "$t/aar/main/$name.aar" ] && continue
    dir="$t/aar/x/$name"
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -q -o "$aar" 'classes.jar' 'res/*' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || true
      out="$t/classes"; [ "$scope" = test ] && out="$t/test-classes"
      [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out"
      # aapt v1 knows ids only as <item type="id">
      [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    fi
    [ "$scope" = main ] || continue
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res_args+=(-S "$dir/res")
      pkg="$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
      packages="$packages:$pkg"
    fi
  done
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" -I "$fw" \
  -J "$t/generated-sources/r" --extra-packages "$packages" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=app.dspcontrol
PROPS
