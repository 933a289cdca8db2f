#!/usr/bin/env bash
# Unpacks the AARs that Maven copied and links the app's resources with Debian's aapt (v1):
#   main: target/aars/<aar>/, target/generated-sources/r (app R + one R per library package),
#         target/resources.ap_ and the Robolectric test_config.properties.
#   test: target/test-aars/<aar>/ for the test-only AARs.
set -euo pipefail
base=$(pwd)
target="$base/target"
framework=/usr/share/android-framework-res/framework-res.apk
app_pkg=com.jaldalin.app.cn

unpack() { # $1 = folder of .aar files, $2 = destination
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    [ -d "$2/$name" ] && continue
    mkdir -p "$2/$name"
    (cd "$2/$name" && jar xf "$aar")
  done
}

if [ "${1:-main}" = test ]; then
  for f in "$target"/aar-files/*.aar; do rm -f "$target/test-aar-files/$(basename "$f")"; done
  unpack "$target/test-aar-files" "$target/test-aars"
  mkdir -p "$target/test-classes/com/android/tools"
  printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
    "$base/src/main/AndroidManifest.xml" "$target/resources.ap_" \
    > "$target/test-classes/com/android/tools/test_config.properties"
  exit 0
fi

unpack "$target/aar-files" "$target/aars"
stamp="$target/resources.stamp"
newest=$(find src/main/res src/main/assets src/main/AndroidManifest.xml tools/resources.sh "$target/aar-files" -newer "$stamp" 2>/dev/null | head -1 || true)
if [ -f "$stamp" ] && [ -z "$newest" ] && [ -f "$target/resources.ap_" ]; then exit 0; fi

# aapt v1 fix-ups on copies of the library resources (they are written for aapt2).
lib_res=()
for d in "$target"/aars/*/; do
  [ -d "$d/res" ] || continue
  if [ ! -f "$d/.fixed" ]; then
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr[^>]*name="android:[^"]+")[[:space:]]+format="[^"]+"#\1#g' \
      -e 's#<attr[[:space:]]+format="[^"]+"[[:space:]]+(name="android:[^"]+")#<attr \1#g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    touch "$d/.fixed"
  fi
  lib_res+=(-S "$d/res")
done

# Stage the app's resources: navigation graphs go to xml/ (aapt v1 has no res/navigation).
stage="$target/res-stage"
rm -rf "$stage"; mkdir -p "$stage"
cp -r src/main/res/. "$stage/"
nav_names=()
if [ -d "$stage/navigation" ]; then
  mkdir -p "$stage/xml"
  for f in "$stage"/navigation/*.xml; do nav_names+=("$(basename "$f" .xml)"); mv "$f" "$stage/xml/"; done
  rmdir "$stage/navigation"
fi
find "$stage" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' -e 's#"@navigation/#"@xml/#g' {} +

gen="$target/generated-sources/r"
rm -rf "$gen"; mkdir -p "$gen"
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S "$stage" "${lib_res[@]}" \
  -I "$framework" "${assets[@]}" -J "$gen" -F "$target/resources.ap_"

rjava="$gen/${app_pkg//.//}/R.java"
sed -i -e 's/public static final class /public static class /' "$rjava"
if [ ${#nav_names[@]} -gt 0 ]; then
  nav="    public static final class navigation {"
  for n in "${nav_names[@]}"; do
    # The graph's value as an xml resource (its root's android:id gives an R.id of the same name too).
    id=$(sed -n '/public static class xml {/,/^    }/p' "$rjava" | grep -oE "int $n=0x[0-9a-f]+;" | head -1 | sed -E 's/.*=(0x[0-9a-f]+);/\1/')
    nav+="\n        public static final int $n=$id;"
  done
  nav+="\n    }"
  sed -i -e "0,/^    public static class /s//$(printf '%s' "$nav" | sed 's/[&/]/\\&/g')\n    public static class /" "$rjava"
fi

# One small R per library package, inheriting the app's ids.
types=$(grep -oE 'public static class [a-z]+' "$rjava" | awk '{print $4}' | sort -u)
for m in "$target"/aars/*/AndroidManifest.xml; do
  pkg=$(grep -oE 'package="[^"]+"' "$m" | head -1 | sed -E 's/package="([^"]+)"/\1/')
  [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ] || continue
  dir="$gen/${pkg//.//}"; mkdir -p "$dir"
  {
    echo "package $pkg;"
    echo "public final class R {"
    for t in $types; do echo "  public static final class $t extends $app_pkg.R.$t {}"; done
    echo "}"
  } > "$dir/R.java"
done
touch "$stamp"
