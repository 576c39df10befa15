#!/usr/bin/env bash
# Packs src/main/res, the npm assets that R.java names and a public.xml of R.java's ids
# into target/resources.ap_, with Debian's aapt against the android-all jar given as $1;
# takes classes.jar out of the androidx.test:monitor AAR given as $2.
set -euo pipefail
r=src/main/java/com/brinelor/app/R.java
gen=target/res
[ -d node_modules ] || npm ci --omit=peer --ignore-scripts
mkdir -p $gen/values $gen/raw $gen/drawable
copy() {
  local t=$1 f n; shift
  for f; do
    n=$(echo "${f%.*}" | tr A-Z/ a-z_ | tr -cd a-z0-9_)
    if grep -q "int $n " $r; then cp "$f" $gen/$t/$n.${f##*.}; fi
  done
}
copy raw node_modules/@expo/vector-icons/build/vendor/react-native-vector-icons/Fonts/*.ttf
copy drawable node_modules/@react-navigation/elements/lib/module/assets/*.png
awk 'BEGIN { print "<resources>" }
  /class [a-z]+ \{/ { t = $5 }
  /static int/ { n = $4; if (t == "style") gsub(/_/, ".", n); printf "<public type=\"%s\" name=\"%s\" id=\"0x%x\"/>\n", t, n, $6 }
  END { print "</resources>" }' $r > $gen/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -S $gen --auto-add-overlay -I "$1" -F target/resources.ap_
(cd target && jar xf "$2" classes.jar)
