#!/usr/bin/env bash
# Resource step of the Maven build (exec-maven-plugin, phase generate-sources). Runs after
# maven-dependency-plugin has copied the AAR files to BUILDDIR/aar-files/{main,test}.
#
#  1. unzips every AAR; the classes of main AARs go into BUILDDIR/classes, those of test-scope
#     AARs (androidx.test:monitor, ...) into BUILDDIR/test-classes, so kotlinc, javac and
#     surefire all see them (Maven itself puts no AAR on a class path);
#  2. stages the app's res folders and the AARs' res folders, rewriting what Debian's aapt (v1)
#     cannot read;
#  3. runs aapt twice: pass 1 only lists the resource types; pass 2 (with the app's public.xml plus
#     a generated file that pins the type id of every type public.xml leaves open, see
#     pin_types) writes R.java for the AARs' packages and for CUSTOM_PACKAGE, R.txt and
#     BUILDDIR/app.ap_. No R.java is generated for APP_PACKAGE: that one is hand-written;
#  4. writes com/android/tools/test_config.properties (Robolectric's build-system integration).
#
# usage: aapt-package.sh BASEDIR BUILDDIR CUSTOM_PACKAGE APP_PACKAGE RESDIR...
#   RESDIR: the app's res folders relative to BASEDIR, highest priority first.
#   env: EXTRA_PACKAGES (more packages that get an R), AAPT (default aapt), ANDROID_FRAMEWORK_RES (default Debian's framework-res.apk)
set -euo pipefail

BASE=$(cd "$1" && pwd); OUT=$2; CUSTOM_PACKAGE=$3; APP_PACKAGE=$4; shift 4
case "$OUT" in /*) ;; *) OUT=$BASE/$OUT ;; esac
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
ASSETS=$BASE/src/main/assets
GEN=$OUT/generated-sources/aapt   # generated R.java files (a source root of kotlinc and javac)
TEST_RES=$OUT/generated-test-resources
STAGE=$OUT/res-staged
AAR=$OUT/aar

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

extract() { # ZIP DEST
  local zip=$1 dest=$2
  mkdir -p "$dest"
  unzip -qq -o "$zip" -d "$dest"
}

# Copy a res folder to DEST, rewriting what aapt v1 rejects:
#  - res/navigation/X.xml (aapt v1 has no navigation type, "invalid resource directory name"):
#    moved to res/xml/X.xml, plus <item type="navigation" name="X">@xml/X</item>, so
#    R.navigation.X exists and Resources.getXml(R.navigation.X) reaches the graph;
#  - <id name="x"/> (aapt2's short form, "Found tag id where item is expected"):
#    rewritten to <item type="id" name="x"/>;
#  - <attr format=".." name="android:x"/> in a declare-styleable ('Attribute "android:x" has
#    already been defined'): format dropped;
#  - @id/x in layout, xml, ... files (aapt v1 wants an id created before it is referenced,
#    "No resource found that matches the given name"): rewritten to @+id/x.
stage_res() { # SRC DEST
  local src=$1 dest=$2
  mkdir -p "$dest"
  cp -r "$src"/. "$dest"/
  if [ -d "$dest/navigation" ]; then
    mkdir -p "$dest/xml" "$dest/values"
    {
      echo '<?xml version="1.0" encoding="utf-8"?>'
      echo '<resources>'
      for f in "$dest"/navigation/*.xml; do
        local n; n=$(basename "$f" .xml)
        mv "$f" "$dest/xml/$n.xml"
        echo "    <item type=\"navigation\" name=\"$n\">@xml/$n</item>"
      done
      echo '</resources>'
    } > "$dest/values/navigation-generated.xml"
    rmdir "$dest/navigation"
  fi
  find "$dest" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
    s{<id(\s+name="[^"]*")\s*/>}{<item type="id"$1/>}g;
    s{<id(\s+name="[^"]*")\s*>\s*</id>}{<item type="id"$1/>}g;
    s{(<attr\b[^>]*?)\s+format="[^"]*"([^>]*?name="android:[^"]*")}{$1$2}g;
    s{(<attr\b[^>]*?name="android:[^"]*"[^>]*?)\s+format="[^"]*"}{$1}g;'
  find "$dest" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r perl -pi -e 's{="\@id/}{="\@+id/}g'
}

# aapt v1 aborts ("First type is not attr!") unless the type with id 0x01 is attr or empty.
# With attr pinned elsewhere (0x7f03.... here), every other type must be pinned too, or aapt
# gives the first free id, 0x01, to one of them. Writes a <public> entry (on the type's first
# resource, entry 0) for every type in R.txt that no public.xml pins: attr gets 0x01, the
# others the lowest free ids from 0x02 up, in name order.
pin_types() { # RTXT PUBLIC_XML...
  perl -e '
    my ($rtxt, @pub) = @ARGV; my (%pinned, %used, %first);
    for my $f (@pub) {
      open my $fh, "<", $f or die; local $/; my $x = <$fh>;
      while ($x =~ /<public\b([^>]*)>/g) {
        my $a = $1; my ($t) = $a =~ /type="([^"]+)"/; my ($id) = $a =~ /id="0x7f([0-9a-fA-F]{2})/;
        next unless defined $t && defined $id;
        $pinned{$t} = hex $id; $used{hex $id} = 1;
      }
    }
    open my $r, "<", $rtxt or die;
    while (<$r>) { my (undef, $t, $n) = split; next if $t eq "styleable"; $first{$t} //= $n; }
    for my $t (sort keys %pinned) { die "aapt-package: $t is pinned to type id 0x01 in public.xml; aapt v1 allows only attr there\n" if $pinned{$t} == 1 && $t ne "attr"; }
    print qq{<?xml version="1.0" encoding="utf-8"?>\n<!-- generated by aapt-package.sh -->\n<resources>\n};
    if (exists $first{attr} && !exists $pinned{attr}) {
      die "aapt-package: attr is not pinned and type id 0x01 is taken\n" if $used{1};
      printf qq{    <public type="attr" name="%s" id="0x7f010000" />\n}, $first{attr}; $used{1} = 1;
    }
    my $next = 2;
    for my $t (sort keys %first) {
      next if exists $pinned{$t} || $t eq "attr";
      $next++ while $used{$next};
      $used{$next} = 1;
      printf qq{    <public type="%s" name="%s" id="0x7f%02x0000" />\n}, $t, $first{$t}, $next;
    }
    print "</resources>\n";
  ' "$@"
}

rm -rf "$AAR" "$STAGE" "$GEN" "$TEST_RES"
mkdir -p "$AAR" "$STAGE" "$GEN" "$TEST_RES/com/android/tools" "$OUT/classes" "$OUT/test-classes"

# 1. AARs
LIB_RES=()
PACKAGES=()
for scope in main test; do
  [ "$scope" = main ] && classes=$OUT/classes || classes=$OUT/test-classes
  for f in "$OUT/aar-files/$scope"/*.aar; do
    [ -e "$f" ] || continue
    n=$(basename "$f" .aar); d=$AAR/$scope/$n
    extract "$f" "$d"
    [ -f "$d/classes.jar" ] && extract "$d/classes.jar" "$classes"
    for j in "$d"/libs/*.jar; do [ -e "$j" ] && extract "$j" "$classes"; done
    [ "$scope" = main ] || continue
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      stage_res "$d/res" "$STAGE/aar/$n"
      LIB_RES+=(-S "$STAGE/aar/$n")
    fi
    # an AAR whose R.txt lists symbols has code that reads <its package>.R at run time
    if [ -s "$d/R.txt" ]; then
      PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
done

# packages of stubs/ whose code reads their own R (EXTRA_PACKAGES, colon-separated)
[ -z "${EXTRA_PACKAGES:-}" ] || PACKAGES+=(${EXTRA_PACKAGES//:/ })

# 2. the app's res folders, first = highest priority (aapt: the first -S wins)
APP_RES=()
i=0
for r in "$@"; do
  stage_res "$BASE/$r" "$STAGE/app$i"
  APP_RES+=(-S "$STAGE/app$i")
  i=$((i+1))
done
EXTRA=$(printf '%s\n' "${PACKAGES[@]}" | sort -u | grep -v -x -e "$CUSTOM_PACKAGE" -e "$APP_PACKAGE" | paste -sd: -)

AAPT_COMMON=(package -f --auto-add-overlay -M "$MANIFEST" -I "$FRAMEWORK_RES" "${APP_RES[@]}" "${LIB_RES[@]}")

# 3a. pass 1, without any public.xml: which resource types exist?
HELD=$STAGE/public-held
PUBLIC_FILES=()
for ((j=0; j<i; j++)); do
  for p in "$STAGE/app$j"/values*/public*.xml; do
    [ -e "$p" ] || continue
    mkdir -p "$HELD/$j/$(basename "$(dirname "$p")")"
    mv "$p" "$HELD/$j/$(basename "$(dirname "$p")")/"
  done
done
mkdir -p "$STAGE/pass1"
"$AAPT" "${AAPT_COMMON[@]}" -m -J "$STAGE/pass1" --output-text-symbols "$STAGE/pass1"
for ((j=0; j<i; j++)); do
  [ -d "$HELD/$j" ] || continue
  cp -r "$HELD/$j"/. "$STAGE/app$j"/
  for p in "$STAGE/app$j"/values*/public*.xml; do PUBLIC_FILES+=("$p"); done
done
rm -rf "$HELD"
mkdir -p "$STAGE/app0/values"
pin_types "$STAGE/pass1/R.txt" ${PUBLIC_FILES[@]+"${PUBLIC_FILES[@]}"} > "$STAGE/app0/values/public-types-generated.xml"

# 3b. pass 2: the real thing
ASSET_ARGS=()
[ -d "$ASSETS" ] && ASSET_ARGS=(-A "$ASSETS")
"$AAPT" "${AAPT_COMMON[@]}" "${ASSET_ARGS[@]}" \
  -m -J "$GEN" --custom-package "$CUSTOM_PACKAGE" ${EXTRA:+--extra-packages "$EXTRA"} \
  --output-text-symbols "$OUT" \
  -F "$OUT/app.ap_"
# aapt's R.java files carry ~2 MB of javadoc each (80 MB here): drop it
find "$GEN" -name R.java -print0 | xargs -0 perl -0pi -e 's{/\*.*?\*/}{}gs; s{\n\s*\n}{\n}g'

# 4. Robolectric: resources in binary mode from the .ap_
cat > "$TEST_RES/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_merged_assets=$ASSETS
android_resource_apk=$OUT/app.ap_
android_custom_package=$APP_PACKAGE
EOF
echo "aapt-package: $OUT/app.ap_, R for $CUSTOM_PACKAGE and ${#PACKAGES[@]} AAR packages"
