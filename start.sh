#!/bin/sh
# Runs serenity.battle in Robocode, Debian's package, with the robot built in target/classes.
# Other arguments go on to Robocode: -nodisplay -results FILE runs it headless and writes the
# results table, a later -battle FILE (a full path) runs another battle; SEED=N fixes the seed.
set -e
D="$(cd "$(dirname "$0")" && pwd)"
W="$D/target/robocode"
mkdir -p "$W/robots/serenity"
cp -r /usr/share/games/robocode/robots/sample "$W/robots/"
cp "$D"/target/classes/serenity/*.class "$W/robots/serenity/"
exec java --add-opens=java.base/sun.net.www.protocol.jar=ALL-UNNAMED \
     --add-opens=java.desktop/sun.awt=ALL-UNNAMED -DWORKINGDIRECTORY="$W" \
     ${SEED:+-DRANDOMSEED=$SEED} -cp /usr/share/java/robocode.jar robocode.Robocode \
     -battle "$D/serenity.battle" "$@"
