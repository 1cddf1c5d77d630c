#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that Maven copied to target/aar,
# puts their classes on the class paths (for kotlinc, which leaves its output folder off its class
# path, main AAR classes also go to target/aar-classes), makes R with aapt for the app, cn.jzvd, the share library and each AAR
# package with resources, and writes the resource APK and manifest paths that Robolectric reads.
set -euo pipefail
base=$1 target=$2 framework=$3

res_args=() packages=(cn.jzvd cn.belralia.shareloginlib)
for scope in main test; do
  classes=$target/aar-classes
  [ $scope = test ] && classes=$target/test-classes
  mkdir -p "$classes"
  for aar in "$target"/aar/$scope/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    unzip -q -o "$dir/classes.jar" -d "$classes" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]
    # utilcode's resources need AppCompat themes, and no part of it that the app calls reads them.
    if [ $scope = main ] && [ "${dir##*/}" != utilcode ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res_args+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  done
done
cp -r "$target/aar-classes/." "$target/classes/"

mkdir -p "$target/generated-sources/r" "$target/generated-sources/glide"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=cn.belralia.moviefans
EOF
