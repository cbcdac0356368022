#!/usr/bin/env bash
# Build step (called by the pom in generate-sources): unpacks the AAR dependencies, puts their
# classes on the class paths and generates R for the app and every library with Debian's aapt.
# Arguments: project dir, runtime AARs and test AARs (colon-separated, as Maven lists them).
set -euo pipefail
base=$1; runtime=${2:-}; testaars=${3:-}
out=$base/target
mkdir -p "$out/aars" "$out/classes" "$out/test-classes" "$out/generated-sources/r"

# Unpacks one AAR and its jars into the given class folder; prints its folder.
unpack() {
  local aar=$1 classes=$2 dir
  dir=$out/aars/$(basename "$aar" .aar)
  if [ ! -d "$dir" ]; then
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && { unzip -qo "$dir/classes.jar" -d "$classes" -x 'META-INF/*' || [ $? -eq 11 ]; }
    for jar in "$dir"/libs/*.jar; do
      [ -f "$jar" ] && { unzip -qo "$jar" -d "$classes" -x 'META-INF/*' || [ $? -eq 11 ]; }
    done
    # aapt v1 reads older resource forms only
    if [ -d "$dir/res" ]; then
      rm -rf "$dir"/res/*-v3[0-9] "$dir"/res/*-v3[0-9]-* 
      find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
        -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
      find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
  fi
  echo "$dir"
}

packages=(); resdirs=()
IFS=':' read -ra list <<< "$runtime"
for aar in "${list[@]}"; do
  [ -n "$aar" ] || continue
  dir=$(unpack "$aar" "$out/classes")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
  [ -d "$dir/res" ] && resdirs+=(-S "$dir/res")
done
IFS=':' read -ra list <<< "$testaars"
for aar in "${list[@]}"; do
  [ -n "$aar" ] || continue
  case ":$runtime:" in *":$aar:"*) continue;; esac
  unpack "$aar" "$out/test-classes" > /dev/null
done

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=':'; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resdirs[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/r" --extra-packages "$extra" -F "$out/resources.ap_"
