#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, links their res with the app's through Debian's aapt and
# writes R.java for the app and every library package, the .ap_ that Robolectric reads and the
# test config that points Robolectric at it.
# Usage: android-resources.sh <aar dir> <R source dir> <.ap_ file> <framework-res.apk>
set -euo pipefail
aars=$1 gen=$2 apk=$3 framework=$4
base=$(cd "$(dirname "$0")/../.." && pwd)
manifest="$base/src/main/AndroidManifest.xml"
res_args=(-S "$base/src/main/res")
packages=()
for aar in "$aars"/*.aar; do
  dir="${aar%.aar}"
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then cp "$dir/classes.jar" "$dir.jar"; fi
  if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
mkdir -p "$gen" "$(dirname "$apk")/assets"
aapt package -f -m --auto-add-overlay -J "$gen" -M "$manifest" "${res_args[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -I "$framework" -F "$apk"
config="$(dirname "$apk")/test-config/com/android/tools"
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$apk
android_merged_assets=$(dirname "$apk")/assets
android_custom_package=com.zalrobex.albumart
PROPS
