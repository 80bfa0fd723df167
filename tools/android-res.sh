#!/usr/bin/env bash
# Puts each AAR's classes on the class path (unpacked once into target/aar-classes and linked into a fresh
# target/classes each build, so that no class of an earlier build stays behind; test AARs into
# target/test-classes), then links the app's and the AARs' resources with Debian's aapt: R.java for the
# app's R packages and each AAR package, a resource APK, and the test_config.properties through which
# Robolectric loads them.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGES="dk.lorbelio.p2p:com.galbeto.design:com.galbeto.design.screen"
mkdir -p $T/aar-classes $T/test-classes $T/aar $T/aapt $T/generated-sources/r

unpack() { # aar-dir classes-dir
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); dir=$T/aar/$name
    if [ ! -f "$dir/.classes-in-$(basename "$2")" ]; then
      rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$2" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' 'module-info.class'
      done
      touch "$dir/.classes-in-$(basename "$2")"
    fi
  done
}
unpack $T/aar-main $T/aar-classes
unpack $T/aar-test $T/test-classes
rm -rf $T/classes; mkdir -p $T/classes; cp -al $T/aar-classes/. $T/classes/

# AAR resources, rewritten where Debian's aapt (API 29) can't read the newer forms
res_args=(); pkgs=""
for aar in $T/aar-main/*.aar; do
  name=$(basename "$aar" .aar); dir=$T/aar/$name
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs="$pkgs:$pkg"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    if [ ! -f "$dir/.res-fixed" ]; then python3 tools/fix-aar-res.py "$dir/res" "$dir/res-fixed"; touch "$dir/.res-fixed"; fi
    res_args+=(-S "$dir/res-fixed")
  fi
done
pkgs=$(echo "$APP_PACKAGES$pkgs" | tr ':' '\n' | grep -v '^dk.lorbelio.mobilepay$' | sort -u | paste -sd:)

# Debian's aapt knows no navigation resource type: navigation graphs are linked as xml resources, and
# R gets a navigation class naming the same ids.
rm -rf $T/res-staged; cp -r src/main/res $T/res-staged
if [ -d $T/res-staged/navigation ]; then
  mkdir -p $T/res-staged/xml
  for f in $T/res-staged/navigation/*.xml; do sed 's|"@id/|"@+id/|g' "$f" > $T/res-staged/xml/$(basename "$f"); done
  rm -r $T/res-staged/navigation
  { grep -rl '@navigation/' $T/res-staged || true; } | xargs -r sed -i 's|@navigation/|@xml/|g'
fi
rm -rf $T/generated-sources/r/* $T/aapt/resources.ap_
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-crunch --no-version-vectors \
  -M src/main/AndroidManifest.xml -S $T/res-staged "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" --extra-packages "$pkgs" \
  -J $T/generated-sources/r -F $T/aapt/resources.ap_ 2>&1 | grep -v '^warning' >&2 || true
[ -f $T/aapt/resources.ap_ ] || { echo "aapt failed" >&2; exit 1; }
if [ -d src/main/res/navigation ]; then
  nav=$(for f in src/main/res/navigation/*.xml; do n=$(basename "$f" .xml); echo "        public static final int $n = xml.$n;"; done)
  for r in $(grep -rl --include=R.java 'public final class R ' $T/generated-sources/r); do
    printf '%s\n' "$nav" > $T/aapt/nav.txt
    awk -v navfile=$T/aapt/nav.txt 'BEGIN{while((getline l < navfile)>0) body=body l "\n"}
      /^public final class R \{/ {print; print "    public static final class navigation {"; printf "%s", body; print "    }"; next} {print}' "$r" > "$r.tmp" && mv "$r.tmp" "$r"
  done
fi

mkdir -p $T/test-classes/com/android/tools $T/aapt
cp src/main/AndroidManifest.xml $T/aapt/AndroidManifest.xml
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/aapt/resources.ap_
android_merged_manifest=$PWD/$T/aapt/AndroidManifest.xml
android_custom_package=dk.lorbelio.mobilepay
PROPS
echo "linked resources for dk.lorbelio.mobilepay and $(echo "$pkgs" | tr ':' '\n' | wc -l) other packages"
