#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml and ids.xml from the hand-written R.java.

Every id of R.java is declared (ids.xml) and pinned; every other resource that src/main/res ships
and R.java names is pinned at R.java's value, so aapt2 links it there.
Run after adding a resource: python3 tools/pin-resources.py
"""
import os, re, xml.etree.ElementTree as ET

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
RES = os.path.join(BASE, "src/main/res")
R_JAVA = os.path.join(BASE, "src/main/java/com/obbevo/obbevo/R.java")
VALUE_TYPES = {"string": "string", "color": "color", "dimen": "dimen", "style": "style",
               "string-array": "array", "array": "array", "integer-array": "array"}

r, kind = {}, None
for line in open(R_JAVA):
    m = re.search(r"static final class (\w+)", line)
    if m:
        kind = m.group(1)
    m = re.search(r"static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+)", line)
    if m:
        r[(kind, m.group(1))] = m.group(2)

shipped = set()
for folder in os.listdir(RES):
    kind_dir = folder.split("-")[0]
    for name in os.listdir(os.path.join(RES, folder)):
        path = os.path.join(RES, folder, name)
        if kind_dir != "values":
            shipped.add((kind_dir, name.split(".")[0]))
        elif name not in ("public.xml", "ids.xml"):
            for e in ET.parse(path).getroot():
                if e.tag in VALUE_TYPES:
                    shipped.add((VALUE_TYPES[e.tag], e.get("name").replace(".", "_")))
                elif e.tag == "item" and e.get("type"):
                    shipped.add((e.get("type"), e.get("name")))

styles = {}
for folder in os.listdir(RES):
    if folder.startswith("values"):
        for name in os.listdir(os.path.join(RES, folder)):
            if name not in ("public.xml", "ids.xml"):
                for e in ET.parse(os.path.join(RES, folder, name)).getroot():
                    if e.tag == "style":
                        styles[e.get("name").replace(".", "_")] = e.get("name")

ids = sorted(n for (k, n) in r if k == "id")
with open(os.path.join(RES, "values/ids.xml"), "w") as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by tools/pin-resources.py: every id of R.java -->\n<resources>\n')
    f.writelines(f'  <item type="id" name="{n}"/>\n' for n in ids)
    f.write("</resources>\n")
with open(os.path.join(RES, "values/public.xml"), "w") as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by tools/pin-resources.py: each shipped resource at its R.java id -->\n<resources>\n')
    for (k, n), v in sorted(r.items(), key=lambda i: i[1]):
        if k == "id" or (k, n) in shipped:
            f.write(f'  <public type="{k}" name="{styles.get(n, n) if k == "style" else n}" id="{v}"/>\n')
    f.write("</resources>\n")
