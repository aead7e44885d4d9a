#!/usr/bin/env bash
# Makes the stand-in server's self-signed key (server.p12) and the client's trust store (trust.p12)
# in $1 (default target/stub), with every name of the hosts file beside this script as a SAN.
# Idempotent: does nothing if both exist.
set -euo pipefail
dir=${1:-target/stub}; pass=changeit
mkdir -p "$dir"
[[ -f $dir/server.p12 && -f $dir/trust.p12 ]] && exit 0
rm -f "$dir/server.p12" "$dir/trust.p12" "$dir/stub.crt"
san=ip:127.0.0.1
for h in $(grep -v '^#' "$(dirname "$0")/hosts" | cut -d' ' -f2-); do
  san+=",dns:$h"
done
keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub-server \
  -ext "SAN=$san" -keystore "$dir/server.p12" -storetype PKCS12 -storepass $pass -keypass $pass
keytool -exportcert -rfc -alias stub -keystore "$dir/server.p12" -storepass $pass -file "$dir/stub.crt"
keytool -importcert -noprompt -alias stub -file "$dir/stub.crt" -keystore "$dir/trust.p12" -storetype PKCS12 -storepass $pass
