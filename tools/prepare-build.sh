#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (see pom.xml):
#  1. copies src/main/java, less the files listed in pending-sources.txt, to target/staged-src;
#  2. opens every AAR and unpacks the classes of each that Maven fetched into target/classes (test AARs: target/test-classes);
#  3. compiles src/main/res with each AAR's res through Debian's aapt into R.java for every package that the
#     code takes R from, and into target/resources.ap_, which Robolectric loads (test_config.properties).
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target="$base/target"
staged="$target/staged-src"
framework=/usr/share/android-framework-res/framework-res.apk

rm -rf "$staged"
mkdir -p "$staged"
(cd "$base/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort \
  | grep -vxF -f <(grep -v '^\s*$' "$base/pending-sources.txt" 2>/dev/null || echo '//none//') \
  | tr '\n' '\0' | xargs -0 -r cp --parents -t "$staged" --)

mkdir -p "$target/classes" "$target/test-classes"
fix_values() {  # Debian's aapt reads older res: <id> as <item type="id">, no format on android: attrs
  [ -d "$1/res" ] || return 0
  find "$1/res" -path '*/values*/*.xml' -print0 2>/dev/null | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g'
}
for kind in main test; do  # each fetched AAR, opened in a folder of its own
  for file in "$target/aars/$kind-files"/*.aar; do
    [ -f "$file" ] || continue
    dir="$target/aars/$kind/$(basename "$file" .aar)"
    [ -d "$dir" ] || { mkdir -p "$dir" && unzip -qo "$file" -d "$dir" && fix_values "$dir"; }
  done
done
unpack_classes() {  # $1: folder of unpacked AARs, $2: where their classes go
  [ -d "$1" ] || return 0
  for aar in "$1"/*/; do
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
    done
  done
  return 0
}
unpack_classes "$target/aars/main" "$target/classes"
unpack_classes "$target/aars/test" "$target/test-classes"

# Resources: the app's and each AAR's; R for the packages that the code names.
res_args=(-S "$base/src/main/res")
packages=()
lib_r=()
for aar in "$target"/aars/main/*/; do
  manifest="$aar/AndroidManifest.xml"
  [ -f "$manifest" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
  [ -d "$aar/res" ] && res_args+=(-S "$aar/res")
  [ -n "$pkg" ] && packages+=("$pkg") && lib_r+=("$pkg=$aar/R.txt")
done
# Newer AARs name ids with @id/ before any @+id/: declare them all for the older aapt.
mkdir -p "$target/aars/ids/values"
{ echo '<resources>'
  printf '%s\n' "${res_args[@]}" | grep -v '^-S$' | xargs -r grep -rhoE '@id/[A-Za-z0-9_]+' 2>/dev/null \
    | sed 's#@id/##' | sort -u | sed 's#.*#<item type="id" name="&"/>#'
  echo '</resources>'; } > "$target/aars/ids/values/ids.xml"
res_args+=(-S "$target/aars/ids")
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -1)
# Packages whose files take R: those imported as x.R, and those whose files use R unqualified.
own_r=$(cd "$staged" && find . -name 'R.java' -o -name 'R.kt' | xargs -r grep -h '^package ' | sed 's/package \([^; ]*\).*/\1/' | sort -u)
code_r=$( (cd "$staged" && { grep -rhoE '^import [A-Za-z0-9_.]+\.R(\.[A-Za-z0-9_]+)*;?$' . || true; } | sed -E 's/^import //; s/;$//; s/\.R(\.[A-Za-z0-9_]+)*$//'
  cd "$staged" && { grep -rlE '(^|[^A-Za-z0-9_.])R\.(id|layout|string|drawable|color|dimen|style|styleable|anim|animator|raw|array|attr|mipmap|xml|integer|bool|font|plurals|menu|interpolator|transition)\.' . || true; } \
    | xargs -r grep -hm1 '^package ' | sed -E 's/^package ([^; ]*).*/\1/') | sort -u)
rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" -I "$framework" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
own=$(printf '%s\n' $code_r | grep -vxF -e "$app_pkg" -f <(printf '%s\n' "${packages[@]}" $own_r) || true)
python3 "$base/tools/own_r.py" "$target/generated-sources/r/${app_pkg//.//}/R.java" "$staged" \
  "$target/generated-sources/r" $own $(printf '%s\n' "${lib_r[@]}" | grep -v "^$app_pkg=" | sort -u -t= -k1,1)

mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$app_pkg
PROPS
