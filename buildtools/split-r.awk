# Splits an aapt R.java into top-level R$type classes, keeping the fields that the library's R.txt
# names. Where a held R$type.java exists (in one of the ':'-separated `held` folders), its text
# stands and the generated fields it does not declare are added before its closing brace.
# usage: awk -v out=DIR -v held=DIRS -f split-r.awk R.txt R.java
FNR == NR { keep[$2 " " $3] = 1; next }
/^package / { pkg = $2; sub(/;$/, "", pkg); path = pkg; gsub(/\./, "/", path); next }
/^    public static final class [A-Za-z_]+ \{/ { type = $5; n = 0; stmt = ""; next }
type != "" && /^    \};?$/ { emit(); type = ""; next }
type == "" { next }
{
  line = $0
  if (incomment) {
    if (line !~ /\*\//) next
    sub(/.*\*\//, "", line); incomment = 0
  }
  while (match(line, /\/\*/)) {
    pre = substr(line, 1, RSTART - 1); rest = substr(line, RSTART + 2)
    if (match(rest, /\*\//)) line = pre substr(rest, RSTART + 2)
    else { line = pre; incomment = 1 }
  }
  gsub(/^ +| +$/, "", line)
  if (line == "") next
  stmt = stmt (stmt == "" ? "" : " ") line
  if (stmt !~ /;$/) next
  name = fieldname(stmt)
  if ((type " " name) in keep) field[++n] = "    " stmt
  stmt = ""
}
function fieldname(s) {
  if (match(s, /int(\[\])? +[A-Za-z0-9_]+ *=/)) {
    s = substr(s, RSTART, RLENGTH); sub(/^int(\[\])? +/, "", s); sub(/ *=$/, "", s); return s
  }
  return ""
}
function emit(   f, dirs, nd, i, h, hl, m, last, declared, k) {
  f = out "/" path "/R$" type ".java"
  nd = split(held, dirs, ":"); h = ""
  for (i = 1; i <= nd; i++)
    if ((getline tmp < (dirs[i] "/" path "/R$" type ".java")) > 0) { h = dirs[i] "/" path "/R$" type ".java"; close(h); break }
  if (h == "" && n == 0) return
  system("mkdir -p '" out "/" path "'")
  if (h == "") {
    print "package " pkg ";\n\npublic final class R$" type " {" > f
    for (i = 1; i <= n; i++) print field[i] > f
    print "}" > f
    close(f); return
  }
  m = 0; delete hl; delete declared
  while ((getline tmp < h) > 0) {
    hl[++m] = tmp
    k = fieldname(tmp); if (k != "") declared[k] = 1
    if (tmp ~ /^[ \t]*}[ \t]*$/) last = m
  }
  close(h)
  for (i = 1; i < last; i++) print hl[i] > f
  for (i = 1; i <= n; i++) if (!(fieldname(field[i]) in declared)) print field[i] > f
  for (i = last; i <= m; i++) print hl[i] > f
  close(f)
}
