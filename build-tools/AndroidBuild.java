/*
 * Build helper (not app code), run by Maven with the JDK alone before compiling.
 * - Unpacks each AAR's classes.jar and libs/*.jar into the class output folder, jetifying pre-AndroidX
 *   names and relabelling class version 51 as 50 (old classes without stack maps) outside androidx.
 * - Copies each AAR's res/ with aapt2-only syntax rewritten for Debian's aapt 1.
 * - Merges and jetifies the annotation processor jars into processors.jar.
 * - Links the app's and the AARs' resources with aapt into R classes and a resource package,
 *   and writes the properties file from which Robolectric reads the manifest and resources.
 */

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * All work happens in main, in an order the steps rely on: the jetifier map is loaded before any
 * class or resource is rewritten, and the res folders, asset folders and packages gathered while
 * unpacking feed the aapt command afterwards.
 */
public class AndroidBuild {
    /**
     * Maps old names to new ones and is looked up with slash-separated keys; it stays empty until
     * loadJetifier runs, and while empty jetify returns every name unchanged.
     */
    static Map<String, String> jetifyMap = new HashMap<>();
    /**
     * Matches dotted or slashed names under android.support or android.arch; the last character
     * must be a letter, digit, '_' or '$', so in "Landroid/support/v4/app/Fragment;" the match
     * stops before ';'.
     */
    static final Pattern SUPPORT = Pattern.compile("android[./]support[./][A-Za-z0-9_/.$]*[A-Za-z0-9_$]|android[./]arch[./][A-Za-z0-9_/.$]*[A-Za-z0-9_$]");

    public static void main(String[] a) throws Exception {
        Map<String, List<String>> opt = new HashMap<>();
        // Arguments are read as key/value pairs, and repeated keys collect in order: "--res a
        // --res b" gives [a, b]. A trailing key with no value is dropped.
        for (int i = 0; i + 1 < a.length; i += 2) opt.computeIfAbsent(a[i], k -> new ArrayList<>()).add(a[i + 1]);
        Path work = Paths.get(one(opt, "--work"));
        Path classes = Paths.get(one(opt, "--classes"));
        Files.createDirectories(work);
        Files.createDirectories(classes);
        Files.createDirectories(work.resolve("no-sources"));
        // Reads the jar(s) in work/jetifier; the folder must exist, since opening a directory
        // stream on a missing path throws.
        loadJetifier(work.resolve("jetifier"));

        List<Path> aars = new ArrayList<>();
        // Empty segments, such as one left by a trailing separator, are skipped.
        for (String p : read(Paths.get(one(opt, "--aar-list"))).trim().split(File.pathSeparator))
            if (!p.isEmpty()) aars.add(Paths.get(p));

        // 1. unpack the AARs (skipped when the list is unchanged)
        String stamp = String.join("\n", aars.stream().map(Path::toString).toArray(String[]::new)) + "\nv3";
        // The stamp is the AAR paths joined one per line in list order, then "v3"; a change to the
        // list, to its order or to that tag makes the run not fresh.
        Path stampFile = work.resolve("aars.stamp");
        // Records every class-folder path written from the AARs, so the next run that is not fresh
        // can delete exactly those files first.
        Path listFile = work.resolve("aar-classes.lst");
        List<String> resDirs = new ArrayList<>();
        List<String> assetDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        // Fresh also needs classes/androidx to exist, so a wiped class folder forces a full unpack
        // even when the AAR list is unchanged.
        boolean fresh = Files.exists(stampFile) && read(stampFile).equals(stamp) && Files.exists(classes.resolve("androidx"));
        // Removes what the last unpack wrote, so classes from AARs since dropped from the list do
        // not linger; emptied directories are left in place.
        if (!fresh && Files.exists(listFile)) {
            for (String f : read(listFile).split("\n")) if (!f.isEmpty()) Files.deleteIfExists(classes.resolve(f));
        }
        // A TreeSet keeps the recorded list sorted and free of duplicates when several jars write
        // the same path.
        Set<String> extracted = new TreeSet<>();
        for (Path aar : aars) {
            // Two AARs with the same file name in different folders share one output folder under
            // work/res.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path out = work.resolve("res").resolve(name);
            // AARs whose path contains "/androidx/" or "/com/google/android/material/" have their
            // classes copied unchanged; every other AAR's classes are jetified and relabelled.
            boolean androidx = aar.toString().contains("/androidx/") || aar.toString().contains("/com/google/android/material/");
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                String pkg = null;
                ZipEntry man = zip.getEntry("AndroidManifest.xml");
                if (man != null) {
                    // The package comes from the first package="..." attribute in the raw manifest
                    // text; pkg stays null when there is none.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(zip.getInputStream(man).readAllBytes(), StandardCharsets.UTF_8));
                    if (m.find()) pkg = m.group(1);
                }
                // These flags are set even on a fresh run, so the res and asset folder lists are
                // rebuilt every time although no files are rewritten.
                boolean hasRes = false, hasAssets = false;
                for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                    ZipEntry z = e.nextElement();
                    if (z.isDirectory()) continue;
                    String n = z.getName();
                    if (n.startsWith("res/")) {
                        hasRes = true;
                        if (!fresh) {
                            Path t = out.resolve(n);
                            Files.createDirectories(t.getParent());
                            byte[] data = zip.getInputStream(z).readAllBytes();
                            // Only XML under res/ passes through fixResXml; images and other files
                            // are copied byte for byte.
                            if (n.endsWith(".xml")) data = fixResXml(n, data);
                            if (data != null) Files.write(t, data);
                        }
                    } else if (n.startsWith("assets/")) {
                        hasAssets = true;
                        if (!fresh) {
                            Path t = out.resolve(n);
                            Files.createDirectories(t.getParent());
                            Files.write(t, zip.getInputStream(z).readAllBytes());
                        }
                    } else if (!fresh && (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar")))) {
                        // Runs only when the run is not fresh, so a fresh run keeps the classes
                        // unpacked before.
                        unpackJar(zip.getInputStream(z), classes, !androidx, extracted);
                    }
                }
                // A package is added only once and only for an AAR that has res/; the list keeps
                // the AARs' order.
                if (hasRes) {
                    resDirs.add(out.resolve("res").toString());
                    if (pkg != null && !packages.contains(pkg)) packages.add(pkg);
                }
                if (hasAssets) assetDirs.add(out.resolve("assets").toString());
            }
        }
        if (!fresh) {
            // Written only after every AAR has been unpacked, so a run that fails part-way leaves
            // the old stamp and the next run unpacks again.
            Files.writeString(listFile, String.join("\n", extracted));
            Files.writeString(stampFile, stamp);
        }

        // 2. annotation processors, jetified
        Path procJar = work.resolve("processors.jar");
        // Built once: while processors.jar exists this step is skipped, whatever apt-in now holds.
        if (!Files.exists(procJar)) {
            try (ZipOutputStream zo = new ZipOutputStream(Files.newOutputStream(procJar))) {
                // For an entry name found in several jars, the first jar read supplies it and
                // later copies are skipped.
                Set<String> seen = new HashSet<>();
                // Service files are joined across jars, each followed by a newline, in first-seen
                // order, and written after all other entries; they are not jetified.
                Map<String, ByteArrayOutputStream> services = new LinkedHashMap<>();
                try (DirectoryStream<Path> ds = Files.newDirectoryStream(work.resolve("apt-in"), "*.jar")) {
                    for (Path j : ds) try (ZipFile zf = new ZipFile(j.toFile())) {
                        for (Enumeration<? extends ZipEntry> e = zf.entries(); e.hasMoreElements(); ) {
                            ZipEntry z = e.nextElement();
                            if (!z.isDirectory() && z.getName().startsWith("META-INF/services/")) {
                                ByteArrayOutputStream sv = services.computeIfAbsent(z.getName(), k -> new ByteArrayOutputStream());
                                sv.write(zf.getInputStream(z).readAllBytes());
                                sv.write('\n');
                                continue;
                            }
                            if (z.isDirectory() || !seen.add(z.getName())) continue;
                            byte[] d = zf.getInputStream(z).readAllBytes();
                            // Processor classes are jetified but keep their class version, since
                            // relabel is false.
                            if (z.getName().endsWith(".class")) d = jetifyClass(d, false);
                            zo.putNextEntry(new ZipEntry(z.getName()));
                            zo.write(d);
                            zo.closeEntry();
                        }
                    }
                }
                for (Map.Entry<String, ByteArrayOutputStream> s : services.entrySet()) {
                    zo.putNextEntry(new ZipEntry(s.getKey()));
                    s.getValue().writeTo(zo);
                    zo.closeEntry();
                }
            }
        }

        // 3. aapt
        String manifest = one(opt, "--manifest");
        // -f overwrites the output package, -m places R files in package folders under -J, and
        // --auto-add-overlay lets overlays add new resources.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest));
        // App folders given with --res or --assets that do not exist are skipped without notice.
        for (String r : opt.getOrDefault("--res", List.of())) if (Files.isDirectory(Paths.get(r))) cmd.addAll(List.of("-S", r));
        for (String r : resDirs) cmd.addAll(List.of("-S", r));
        for (String r : opt.getOrDefault("--assets", List.of())) if (Files.isDirectory(Paths.get(r))) cmd.addAll(List.of("-A", r));
        for (String r : assetDirs) cmd.addAll(List.of("-A", r));
        // Both files are written before the extra packages are merged in, so aar-packages.txt
        // lists only AAR packages.
        Files.writeString(work.resolve("aar-res.txt"), String.join("\n", resDirs) + "\n");
        Files.writeString(work.resolve("aar-packages.txt"), String.join(":", packages) + "\n");
        // Values split on ':' or ',' and are trimmed; "a.b, c.d:a.b" adds a.b and c.d once each.
        for (String p : opt.getOrDefault("--extra-packages", List.of())) for (String q : p.split("[:,]")) if (!q.isBlank() && !packages.contains(q.trim())) packages.add(q.trim());
        if (!packages.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", packages)));
        Path rTmp = work.resolve("r-tmp");
        // Clears the output of the last run so R files aapt no longer produces cannot be copied
        // on.
        deleteTree(rTmp);
        Files.createDirectories(rTmp);
        Path ap = work.resolve("resources.ap_");
        cmd.addAll(List.of("-I", one(opt, "--framework"), "-J", rTmp.toString(), "-F", ap.toString()));
        // aapt's output goes to the build log; a nonzero exit stops the build with code 1 after
        // printing the command.
        Process pr = new ProcessBuilder(cmd).inheritIO().start();
        if (pr.waitFor() != 0) {
            System.err.println("[android-build] aapt failed: " + String.join(" ", cmd));
            System.exit(1);
        }
        Path rOut = Paths.get(one(opt, "--r-out"));
        // Collects the relative paths produced this run, so later files in rOut outside this set
        // are deleted.
        Set<String> keep = new HashSet<>();
        try (var s = Files.walk(rTmp)) {
            for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                String rel = rTmp.relativize(f).toString();
                keep.add(rel);
                Path t = rOut.resolve(rel);
                byte[] d = Files.readAllBytes(f);
                // A file is rewritten only when its bytes differ, so unchanged R files keep their
                // modification times.
                if (!Files.exists(t) || !Arrays.equals(Files.readAllBytes(t), d)) {
                    Files.createDirectories(t.getParent());
                    Files.write(t, d);
                }
            }
        }
        // rOut may not exist yet; files that aapt no longer produces are deleted, while empty
        // folders stay.
        if (Files.isDirectory(rOut)) try (var s = Files.walk(rOut)) {
            for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator)
                if (!keep.contains(rOut.relativize(f).toString())) Files.delete(f);
        }

        // 4. Robolectric's view of the app
        Path cfg = Paths.get(one(opt, "--test-config"));
        // The properties hold absolute paths; android_custom_package is empty when the manifest
        // has no package attribute.
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + Paths.get(manifest).toAbsolutePath() + "\n"
                + "android_resource_apk=" + ap.toAbsolutePath() + "\n"
                + "android_custom_package=" + packageOf(Paths.get(manifest)) + "\n");
        // The "+ 1" counts the app's own package next to the AAR and extra packages.
        System.out.println("[android-build] " + aars.size() + " AARs, " + resDirs.size() + " res folders, R for " + (packages.size() + 1) + " packages");
    }

    /**
     * Returns the first value for the key and ignores the rest; a missing key aborts with
     * IllegalArgumentException.
     */
    static String one(Map<String, List<String>> opt, String k) {
        List<String> v = opt.get(k);
        if (v == null) throw new IllegalArgumentException("missing " + k);
        return v.get(0);
    }

    static String read(Path p) throws IOException {
        return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
    }

    /**
     * Takes the first package="..." anywhere in the text, or "" when there is none.
     */
    static String packageOf(Path manifest) throws IOException {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(manifest));
        return m.find() ? m.group(1) : "";
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (var s = Files.walk(p)) {
            // Reverse order puts children before their parents, so each directory is already empty
            // when deleted; failed deletes are ignored.
            s.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        }
    }

    /**
     * Later jars overwrite files of the same name written by earlier ones, so the last AAR in the
     * list wins.
     */
    static void unpackJar(InputStream in, Path classes, boolean rewrite, Set<String> extracted) throws IOException {
        ZipInputStream zi = new ZipInputStream(in);
        for (ZipEntry z; (z = zi.getNextEntry()) != null; ) {
            String n = z.getName();
            // Jar metadata and module-info.class are not copied into the class folder.
            if (z.isDirectory() || n.startsWith("META-INF/") || n.equals("module-info.class")) continue;
            byte[] d = zi.readAllBytes();
            if (n.endsWith(".class") && rewrite) d = jetifyClass(d, true);
            Path t = classes.resolve(n);
            Files.createDirectories(t.getParent());
            Files.write(t, d);
            // Paths are recorded as the jar's slash-separated entry names, which resolve against
            // the class folder when deleted.
            extracted.add(n);
        }
    }

    // ---- jetifier ----

    static void loadJetifier(Path dir) throws IOException {
        // From each default.generated.config entry, takes the text between the first '{' after
        // "types" and the next '}' and stores every "key": "value" pair; this relies on that
        // object holding only flat string pairs.
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir, "*.jar")) {
            for (Path j : ds) try (ZipFile zf = new ZipFile(j.toFile())) {
                for (Enumeration<? extends ZipEntry> e = zf.entries(); e.hasMoreElements(); ) {
                    ZipEntry z = e.nextElement();
                    if (!z.getName().endsWith("default.generated.config")) continue;
                    String json = new String(zf.getInputStream(z).readAllBytes(), StandardCharsets.UTF_8);
                    int start = json.indexOf("\"types\"");
                    int open = json.indexOf('{', start);
                    int close = json.indexOf('}', open);
                    Matcher m = Pattern.compile("\"([^\"]+)\"\\s*:\\s*\"([^\"]+)\"").matcher(json.substring(open, close));
                    while (m.find()) jetifyMap.put(m.group(1), m.group(2));
                }
            }
        }
    }

    static String jetify(String s) {
        // A quick check that returns the string itself when no old prefix appears, skipping the
        // regex.
        if (!s.contains("android/support") && !s.contains("android.support") && !s.contains("android/arch") && !s.contains("android.arch")) return s;
        Matcher m = SUPPORT.matcher(s);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String hit = m.group();
            // Index 7 is the separator right after "android", which tells whether the name uses
            // dots or slashes.
            boolean dots = hit.charAt(7) == '.';
            String slash = hit.replace('.', '/');
            String mapped = null, rest = "";
            String key = slash;
            // If the name is missing from the map, the part after the last '$' or '/' is moved to
            // rest and the lookup repeated, while the key still holds a '$'.
            // "android/support/v4/app/Fragment$SavedState" is tried whole, then as ".../Fragment"
            // with rest "$SavedState".
            while (true) {
                mapped = jetifyMap.get(key);
                if (mapped != null) break;
                int cut = Math.max(key.lastIndexOf('$'), key.lastIndexOf('/'));
                if (cut <= 0 || key.indexOf('$') < 0) break;
                rest = key.substring(cut) + rest;
                key = key.substring(0, cut);
            }
            // An unmapped name is kept exactly as matched; a mapped one is given back in the
            // separator style it arrived in.
            String r = mapped == null ? hit : (dots ? (mapped + rest).replace('/', '.') : mapped + rest);
            // Quoting is needed because names with '$' would otherwise be read as group
            // references.
            m.appendReplacement(sb, Matcher.quoteReplacement(r));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /** Rewrites the constant pool's UTF-8 entries through the jetifier map; optionally relabels version 51 as 50. */
    static byte[] jetifyClass(byte[] d, boolean relabel) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(d));
        ByteArrayOutputStream bo = new ByteArrayOutputStream(d.length + 64);
        DataOutputStream out = new DataOutputStream(bo);
        int magic = in.readInt();
        int minor = in.readUnsignedShort(), major = in.readUnsignedShort();
        if (relabel && major == 51) major = 50;
        out.writeInt(magic);
        out.writeShort(minor);
        out.writeShort(major);
        int count = in.readUnsignedShort();
        out.writeShort(count);
        // Compares against the original major version in bytes 6–7, so a relabel alone counts as a
        // change.
        boolean changed = major != (((d[6] & 0xff) << 8) | (d[7] & 0xff));
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                // readUTF and writeUTF use the same modified UTF-8 as class files; a rewritten
                // entry longer than 65535 encoded bytes throws.
                case 1: {
                    String s = in.readUTF();
                    String j = jetify(s);
                    if (!j.equals(s)) changed = true;
                    out.writeUTF(j);
                    break;
                }
                case 3: case 4: out.writeInt(in.readInt()); break;
                // Long and double constants take two pool slots, hence the extra i++.
                case 5: case 6: out.writeLong(in.readLong()); i++; break;
                // Class, String, MethodType, Module and Package entries hold one two-byte index.
                case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
                // Field, method and interface-method refs, NameAndType and the two dynamic kinds
                // hold four bytes.
                case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
                case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
                // An unknown tag aborts the build rather than risk misreading the pool.
                default: throw new IOException("constant pool tag " + tag);
            }
        }
        // With nothing changed the input array is returned and not copied.
        if (!changed) return d;
        // The rest of the class is copied unchanged; entries keep their count and positions, so
        // every pool index stays valid.
        out.write(in.readAllBytes());
        out.flush();
        return bo.toByteArray();
    }

    // ---- aapt 1 compatibility of library resources ----

    static byte[] fixResXml(String name, byte[] data) throws Exception {
        String text = new String(data, StandardCharsets.UTF_8);
        // The whole text is jetified first, so old class names in layouts and values are rewritten
        // too.
        text = jetify(text);
        // Matches "res/values/..." and qualified folders such as "res/values-v21/..."; all other
        // XML is treated as text only.
        boolean values = name.matches("res/values[^/]*/.*");
        if (!values) {
            // Turns each reference written as ="@id/x" into ="@+id/x", which declares the id where
            // it is used.
            text = text.replaceAll("=\"@id/", "=\"@+id/");
            return text.getBytes(StandardCharsets.UTF_8);
        }
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Without namespace awareness, "android:" stays part of attribute names, which the check
        // on attr names below relies on.
        f.setNamespaceAware(false);
        Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
        Element root = doc.getDocumentElement();
        // The next sibling is saved first because the current node may be removed or replaced
        // below.
        for (Node n = root.getFirstChild(); n != null; ) {
            Node next = n.getNextSibling();
            if (n instanceof Element) {
                Element e = (Element) n;
                String tag = e.getTagName();
                if (tag.equals("macro") || tag.equals("overlayable") || tag.equals("staging-public-group")) {
                    root.removeChild(e);
                } else if (tag.equals("id")) {
                    Element item = doc.createElement("item");
                    item.setAttribute("type", "id");
                    item.setAttribute("name", e.getAttribute("name"));
                    root.replaceChild(item, e);
                } else if (tag.equals("declare-styleable")) {
                    // Within one styleable, a repeated attr name is removed after its first use,
                    // and an "android:" attr loses its format and children so it refers to the
                    // existing attribute instead of defining it.
                    Set<String> names = new HashSet<>();
                    for (Node c = e.getFirstChild(); c != null; ) {
                        Node cn = c.getNextSibling();
                        if (c instanceof Element && ((Element) c).getTagName().equals("attr")) {
                            Element at = (Element) c;
                            String an = at.getAttribute("name");
                            if (!names.add(an)) {
                                e.removeChild(at);
                            } else if (an.startsWith("android:")) {
                                at.removeAttribute("format");
                                while (at.getFirstChild() != null) at.removeChild(at.getFirstChild());
                            }
                        }
                        c = cn;
                    }
                }
            }
            n = next;
        }
        // Serialises the edited tree as UTF-8; whitespace text nodes are kept as they were parsed.
        TransformerFactory tf = TransformerFactory.newInstance();
        var t = tf.newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        t.transform(new DOMSource(doc), new StreamResult(bo));
        return bo.toByteArray();
    }
}
