#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that maven-dependency-plugin copied into
# target/aar (main ones into target/classes, test-only ones into target/test-classes), compiles
# the resources with aapt into target/resources.ap_, and checks that every resource named in
# R.java got R.java's number.
set -euo pipefail
cd "$(dirname "$0")"
t=target gen=target/generated-sources/r
rm -rf $t/aar/x $gen
mkdir -p $t/classes $t/test-classes $gen
res=() pkgs=()
for aar in $t/aar/test/*.aar; do
  name=$(basename "$aar" .aar) x=$t/aar/x/$name dest=$t/test-classes
  mkdir -p "$x"
  [ -e $t/aar/main/$name.aar ] && dest=$t/classes
  unzip -qo "$aar" -d "$x"
  for jar in "$x"/classes.jar "$x"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d $dest; fi
  done
  if [ $dest = $t/classes ] && [ -d "$x/res" ]; then res+=(-S "$x/res"); fi
  if [ $dest = $t/classes ] && [ -s "$x/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml")")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" -A src/main/assets \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $gen -F $t/resources.ap_

# "type/name value" for each int in an R.java
ids() { awk -F'[ =;{]+' '/ class /{for (i = 1; i < NF; i++) if ($i == "class") c = $(i + 1)} / int /{print c "/" $6, $7}' "$1"; }
declare -A want
while read -r key value; do want[$key]=$value; done < <(ids src/main/java/com/privatra/feitianshu/R.java)
made=$gen/com/privatra/feitianshu/R.java fail=0
while read -r key value; do
  if [ -n "${want[$key]:-}" ] && [ "${want[$key]}" != "$((value))" ]; then
    echo "build-res.sh: $key is $((value)), R.java says ${want[$key]}" >&2
    fail=1
  fi
done < <(ids $made)
rm $made
exit $fail
