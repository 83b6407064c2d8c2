#!/usr/bin/env bash
# Android build steps that plain Maven cannot do. Called by exec-maven-plugin
# in generate-sources, after maven-dependency-plugin copied every resolved AAR to
#   target/aar/main/<groupId>.<artifactId>-<version>.aar  (compile+runtime scope)
#   target/aar/test/...aar                                (test scope, e.g. androidx.test:monitor)
# Each is unzipped next to itself into a directory of the same name without .aar.
# Usage: aapt.sh <basedir> <build directory> <android-all jar>
set -euo pipefail
base=$1
target=$2
androidall=$3
aar=$target/aar
gen=$target/generated-sources/aapt   # R.java files (added as a source root by build-helper)
out=$target/aapt                      # resources.apk for Robolectric
framework=/usr/share/android-framework-res/framework-res.apk

# (a) class path: extract classes.jar and libs/*.jar of each AAR into the output
#     directory Maven already puts on the class path (main AARs -> target/classes,
#     test AARs -> target/test-classes). META-INF/*.kotlin_module files are kept:
#     kotlinc needs them to see top-level Kotlin functions of the libraries.
extract() {
  local from=$1 to=$2
  mkdir -p "$to"
  [ -d "$from" ] || return 0
  for f in "$from"/*.aar; do
    [ -f "$f" ] || continue
    rm -rf "${f%.aar}" && unzip -qo "$f" -d "${f%.aar}"
    # aapt2-era syntax that aapt (v1) rejects: <id name="x"/> -> <item type="id" name="x"/>,
    # a format given again to a framework attr in a styleable (constraintlayout), a fraction
    # written as <dimen> (material)
    if [ -d "${f%.aar}/res" ]; then
      find "${f%.aar}/res" -path '*/values*/*.xml' -exec \
        sed -i -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
          -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
          -e 's#<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>#<item name="\1" type="dimen">\2</item>#g' {} +
      # aapt v1 wants an id declared before a layout of another file names it
      find "${f%.aar}/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
  done
  for d in "$from"/*/; do
    for j in "$d"classes.jar "$d"libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$to"
    done
  done
  return 0
}
extract "$aar/main" "$target/classes"
extract "$aar/test" "$target/test-classes"

# (b) resources: app res first (first -S wins), then every AAR's res/.
#     An R class is generated for each AAR whose R.txt is non-empty (its code
#     reads <package>.R.*); all R classes share the ids of this one table.
appres=$out/app-res   # copy of src/main/res plus generated public-types.xml
res=(-S "$appres")
pkgs=()
for d in "$aar"/main/*/; do
  [ -d "${d}res" ] && res+=(-S "${d}res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -n1)
  # a hand-written R in the sources (androidx/recyclerview/R.java) stands for the generated one
  if [ -s "${d}R.txt" ] && [ ! -f "$base/src/main/java/${p//.//}/R.java" ]; then
    pkgs+=("$p")
  fi
done
rm -rf "$gen" "$out"
mkdir -p "$gen" "$out"

# (b0) Debian's framework-res.apk is API 29, AARs reference newer framework attrs
#      (androidx.core: <attr name="android:lStar"/>, API 31) and colors (material:
#      @android:color/system_neutral1_1000). Build a tiny extra "android" package
#      (package id 0x01, via aapt -x) holding every android.R.attr and android.R.color
#      of the android-all jar that framework-res.apk lacks, pinned by public.xml to
#      the real ids, and give it to aapt as a second -I. Robolectric's SDK 35
#      framework has the real ones at those ids at run time.
fx=$out/framework-extras
mkdir -p "$fx/res/values"
echo "<resources>" > "$fx/res/values/extras.xml"
for type in attr color; do
  aapt dump resources "$framework" | sed -n "s#.* android:$type/\([A-Za-z0-9_]*\):.*#\1#p" | sort -u > "$fx/have.txt"
  javap -constants -cp "$androidall" "android.R\$$type" \
    | sed -n 's/.* int \([A-Za-z0-9_]*\) = \([0-9]*\);/\1 \2/p' | sort > "$fx/all.txt"
  join -v1 "$fx/all.txt" "$fx/have.txt" | awk -v t=$type '
    { if (t == "attr") printf "  <attr name=\"%s\"/>\n", $1; else printf "  <color name=\"%s\">#ff000000</color>\n", $1
      printf "  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", t, $1, $2 }' >> "$fx/res/values/extras.xml"
done
echo "</resources>" >> "$fx/res/values/extras.xml"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$fx/AndroidManifest.xml"
aapt package -f -x -M "$fx/AndroidManifest.xml" -S "$fx/res" -F "$fx/framework-extras.apk"

cp -r "$base/src/main/res" "$appres"
# aapt v1 aborts ("First type is not attr!") when a type other than attr sits at 0x7f01,
# even with no attr in the app, so such pins (anim in aapt2-built apps) are dropped here
# with a warning (aapt2 could keep them, but it is an x86-64 binary only).
find "$appres" -path '*/values*/public*.xml' -exec perl -0pi -e \
  's{<public\b(?![^>]*type="attr")[^>]*id="0x7f01[0-9a-fA-F]{4}"[^>]*/>}{print STDERR "aapt.sh: WARNING: aapt v1 cannot keep $&\n"; "<!-- dropped -->"}ge' {} +
inc=(-I "$framework" -I "$fx/framework-extras.apk")
quiet() { grep -v 'ResourceType W' >&2 || true; }  # split-package lookups warn per id

# (c) ids: res/values/public.xml pins ids; a pinned id pins its type too. aapt v1
#     aborts ("First type is not attr!") unless type slot 0x01 holds attr or is
#     empty, and non-pinned types fill the lowest free slots. So: pass 1 lists the
#     types, then every type the app did not pin gets pinned (by its first entry)
#     to a free slot from 0x02 up, or attr to 0x01 if the app did not pin attr.
p1=$out/pass1
mkdir -p "$p1"
cp -r "$base/src/main/res" "$p1/res"
find "$p1/res" -path '*/values*/public*.xml' -delete
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -S "$p1/res" "${res[@]:2}" "${inc[@]}" -F "$p1/pass1.apk" 2> >(quiet)
cat "$appres"/values*/public*.xml 2>/dev/null | tr '>' '\n' | awk '
  /<public / && match($0, /type="[a-z]+"/) { t = substr($0, RSTART+6, RLENGTH-7)
    if (match($0, /id="0x7f[0-9a-fA-F][0-9a-fA-F]/)) print t, tolower(substr($0, RSTART+8, 2)) }' \
  | sort -u > "$p1/pinned.txt"
# first entry of each type, e.g. "spec resource 0x7f0d0000 com.example.spike:style/AlertDialog.AppCompat: flags=..."
aapt dump resources "$p1/pass1.apk" 2> >(quiet) | sed -n 's#^ *spec resource 0x7f..0000 [^:]*:\([a-z]*\)/\(.*\): flags.*#\1 \2#p' \
  > "$p1/types.txt"
awk 'NR == FNR { pinned[$1] = 1; used[$2] = 1; next }
  BEGIN { print "<resources>" }
  !($1 in pinned) { n[++k] = $1; e[k] = $2; if ($1 == "attr") attr = k }
  END {
    slot = 2
    for (i = 1; i <= k; i++) {
      if (i == attr && !("01" in used)) { id = "01" }
      else { while (sprintf("%02x", slot) in used) slot++; id = sprintf("%02x", slot++) }
      used[id] = 1
      printf "  <public type=\"%s\" name=\"%s\" id=\"0x7f%s0000\"/>\n", n[i], e[i], id
    }
    print "</resources>"
  }' "$p1/pinned.txt" "$p1/types.txt" > "$appres/values/zz-public-types.xml"

# ... and for each package whose R the app's sources name (import app.R, couponres.R.string.x),
# except android and those with a hand-written R.java in the sources
for p in $(grep -rhoE '(^import |[^a-zA-Z0-9_.])([a-z][a-z0-9_]*(\.[a-z][a-z0-9_]*)*)\.R(\.[a-z]+|;|$)' "$base/src/main/java" \
    | sed -E 's/^import //; s/^[^a-z]//; s/\.R(\.[a-z]+|;)?$//' | sort -u); do
  [ "$p" = android ] || [ -f "$base/src/main/java/${p//.//}/R.java" ] || [[ " ${pkgs[*]} " == *" $p "* ]] || pkgs+=("$p")
done
# ... and each package whose files read their own package's R (R.string.x with no R imported)
for f in $(grep -rlE '^[^*/]*(^|[^a-zA-Z0-9_.])R\.[a-z]+\.' "$base/src/main/java" --include=*.kt --include=*.java); do
  grep -qE '^import .*\.R;?\s*$' "$f" && continue
  p=$(sed -n -E 's/^package ([a-zA-Z0-9_.]+);?.*/\1/p' "$f" | head -n1)
  [ -f "$base/src/main/java/${p//.//}/R.java" ] || [[ " ${pkgs[*]} " == *" $p "* ]] || pkgs+=("$p")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --min-sdk-version 21 --target-sdk-version 35 \
  -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
  "${inc[@]}" -J "$gen" ${extra:+--extra-packages "$extra"} \
  -F "$out/resources.apk" 2> >(quiet)
echo "aapt: $(find "$gen" -name R.java | wc -l) R.java files, ${#pkgs[@]} library packages"
