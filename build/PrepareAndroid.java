// Build step run by exec-maven-plugin at generate-sources (see pom.xml).
// Unpacks the AARs that maven-dependency-plugin copied into target/aars, puts their classes on the
// class path (target/classes, or target/test-classes for test-only AARs), runs aapt once over the
// app's res and every AAR's res, then compiles the R classes with aapt's final ids and writes
// Robolectric's test_config.properties.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;
import javax.tools.*;

public class PrepareAndroid {
    /** Packages that get every symbol: the app's own and each R package that the code imports. */
    static final String[] APP_PACKAGES = {
        "cn.syrania.niucooapp", "cn.syrania.games", "cn.syrania.community", "cn.syrania.comment",
        "cn.syrania.archive", "cn.syrania.user", "cn.syrania.common", "cn.syrania.bravimex",
        "cn.syrania.message", "cn.syrania.share", "cn.syrania.permission", "cn.syrania.widget",
        "cn.syrania.reviews", "cn.syrania.statistics", "cn.syrania.funds", "cn.syrania.telnenor",
        "cn.syrania.resources", "cn.syrania.ad", "com.ralrafen", "com.cmcm.cmgame", "cn.syrania.points"};

    /**
     * Set once at the start of main from the two program arguments and read only inside main.
     */
    static Path base, target;

    /** AARs still built against the support library: their class references are moved to AndroidX. */
    static final List<String> JETIFY = List.of("refresh-layout-kernel-", "refresh-footer-classics-", "refresh-drawable-paint-", "subsampling-scale-image-view-");
    /**
     * jetify applies these pairs in this order to every class-file string. The ViewPager pair
     * comes before the general v4/view/ prefix, so a ViewPager reference becomes
     * androidx/viewpager/widget/ViewPager and not androidx/core/view/ViewPager.
     */
    static final String[][] SUPPORT_TO_ANDROIDX = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
        {"android/support/media/ExifInterface", "androidx/exifinterface/media/ExifInterface"}};

    /**
     * args[0] is the project base that holds src/main, and args[1] is the build target directory.
     * Both are made absolute, so every path in the aapt command and in test_config.properties is
     * absolute.
     */
    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = Paths.get(args[1]).toAbsolutePath();
        Path classes = Files.createDirectories(target.resolve("classes"));
        Path testClasses = Files.createDirectories(target.resolve("test-classes"));
        Path unpacked = target.resolve("aar-unpacked");

        // Holds the file names of the main-scope AARs. Any AAR in aars/all whose name is not here
        // is treated as test-only: its classes go to test-classes, and its res and R.txt are
        // ignored.
        Set<String> mainAars = names(target.resolve("aars/main"));
        List<String> resDirs = new ArrayList<>();
        resDirs.add(base.resolve("src/main/res").toString());
        Map<String, Path> aarSymbols = new TreeMap<>();
        for (Path aar : list(target.resolve("aars/all"))) {
            // Only a trailing .aar is dropped, so foo-ui.aar unpacks into aar-unpacked/foo-ui.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            boolean main = mainAars.contains(aar.getFileName().toString());
            Path dir = unpacked.resolve(name);
            // An existing unpack directory is reused as it is. A rerun therefore sees res that
            // fixResources already rewrote, and the rewrites find nothing more to change.
            if (!Files.exists(dir)) unzip(aar, dir);
            Path out = main ? classes : testClasses;
            Path jar = dir.resolve("classes.jar");
            // Jetifying is chosen by the name prefixes in JETIFY; jars under libs are copied
            // unchanged.
            if (Files.exists(jar)) unzipClasses(jar, out, JETIFY.stream().anyMatch(name::startsWith));
            for (Path lib : list(dir.resolve("libs"))) if (lib.toString().endsWith(".jar")) unzipClasses(lib, out, false);
            if (!main) continue;
            Path res = dir.resolve("res");
            if (Files.isDirectory(res) && hasFiles(res)) {
                fixResources(res);
                resDirs.add(res.toString());
            }
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            Path rtxt = dir.resolve("R.txt");
            // An AAR's R.txt is kept only when its manifest names a package and the file is not
            // empty. If two AARs share a package, the later one in sorted order replaces the
            // earlier one's entry.
            if (pkg != null && Files.exists(rtxt) && Files.size(rtxt) > 0) aarSymbols.put(pkg, rtxt);
        }

        // -m writes R.java into package directories under -J. --auto-add-overlay adds resources
        // that exist only in a later -S directory. -I supplies the framework resources that
        // android: references resolve against.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
            "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
            "-I", "/usr/share/android-framework-res/framework-res.apk"));
        // The app's res always comes first, followed by each main AAR res directory that holds a
        // file, in sorted order.
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        Path gen = target.resolve("generated-r");
        deleteTree(gen);
        Files.createDirectories(gen);
        cmd.addAll(List.of("-F", target.resolve("resources.ap_").toString(), "--output-text-symbols",
            target.toString(), "-J", target.resolve("aapt-java").toString()));
        Files.createDirectories(target.resolve("aapt-java"));
        // A non-zero exit from aapt stops the build before any R class is written.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // This is the R.txt that aapt wrote into target through --output-text-symbols; it holds
        // the final ids for app and AAR resources together.
        Map<String, List<String[]>> symbols = readSymbols(target.resolve("R.txt"));
        List<File> sources = new ArrayList<>();
        for (String pkg : APP_PACKAGES) sources.add(writeR(gen, pkg, symbols, null));
        for (Map.Entry<String, Path> e : aarSymbols.entrySet()) {
            // The package already got a full R above, so it is not written again with a subset.
            if (Arrays.asList(APP_PACKAGES).contains(e.getKey())) continue;
            Set<String> wanted = new HashSet<>();
            // Each line of the AAR's own R.txt, such as int id title followed by a value, gives a
            // key like id/title. Only that key is used; the value comes from the final symbols.
            for (String line : Files.readAllLines(e.getValue())) {
                String[] f = line.split(" ");
                if (f.length >= 3) wanted.add(f[1] + "/" + f[2]);
            }
            sources.add(writeR(gen, e.getKey(), symbols, wanted));
        }
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        try (StandardJavaFileManager fm = javac.getStandardFileManager(null, null, null)) {
            // R classes go into target/classes beside the main AAR classes. Diagnostics go to
            // standard error, and any compile error stops the build.
            List<String> opts = List.of("-d", classes.toString(), "-nowarn", "--release", "17");
            if (!javac.getTask(null, fm, null, opts, null, fm.getJavaFileObjectsFromFiles(sources)).call())
                throw new IllegalStateException("R classes failed to compile");
        }

        // Robolectric reads this file from the test class path. It points Robolectric at the aapt
        // resource package, the app manifest and the package of the app's R.
        Path cfg = Files.createDirectories(testClasses.resolve("com/android/tools"));
        Files.writeString(cfg.resolve("test_config.properties"),
            "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
            + "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
            + "android_custom_package=cn.syrania.niucooapp\n");
    }

    /**
     * Groups R.txt lines by resource type, so int id title V is stored under id as {int, id,
     * title, V}. The split limit of 4 keeps an int[] value such as { a, b } whole. Lines with
     * fewer fields are dropped. The TreeMap also fixes the order of the nested classes in writeR.
     */
    static Map<String, List<String[]>> readSymbols(Path rtxt) throws IOException {
        Map<String, List<String[]>> byType = new TreeMap<>();
        for (String line : Files.readAllLines(rtxt)) {
            String[] f = line.split(" ", 4);
            if (f.length < 4) continue;
            byType.computeIfAbsent(f[1], k -> new ArrayList<>()).add(f);
        }
        return byType;
    }

    /** Fields are not final, as in library R classes, so compiled code reads the ids of the latest aapt run. */
    static File writeR(Path gen, String pkg, Map<String, List<String[]>> symbols, Set<String> wanted) throws IOException {
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, List<String[]>> t : symbols.entrySet()) {
            StringBuilder body = new StringBuilder();
            for (String[] f : t.getValue()) {
                String type = f[0], name = f[2], value = f[3];
                // When a filter is given, an entry survives only if its type/name key, such as
                // id/title, appears in the AAR's R.txt.
                if (wanted != null && !wanted.contains(t.getKey() + "/" + name)) continue;
                if (type.equals("int[]")) body.append("    public static final int[] ").append(name).append(" = ").append(value).append(";\n");
                else body.append("    public static int ").append(name).append(" = ").append(value).append(";\n");
            }
            // A type that keeps no entries gets no nested class.
            if (body.length() > 0) sb.append("  public static final class ").append(t.getKey()).append(" {\n").append(body).append("  }\n");
        }
        sb.append("}\n");
        // For example, cn.syrania.games is written to gen/cn/syrania/games/R.java.
        Path file = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, sb);
        return file.toFile();
    }

    /** aapt1 rewrites: ids declared as &lt;id&gt;, formats on android: attrs in styleables, forward @id references. */
    static void fixResources(Path res) throws IOException {
        Set<String> declared = new HashSet<>();
        List<Path> xmls = new ArrayList<>();
        try (var s = Files.walk(res)) { s.filter(f -> f.toString().endsWith(".xml")).forEach(xmls::add); }
        for (Path x : xmls) {
            String t = Files.readString(x);
            // A self-closing id tag that carries only a name becomes an item of type id with the
            // same name.
            String n = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            // Removes the format attribute from an attr whose name starts with android:, whether
            // format comes after the name or before it.
            n = n.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                 .replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")", "<attr $1");
            // Applies only in directories whose name starts with layout, such as layout-land. A
            // write happens only when some rewrite changed the text.
            if (x.getParent().getFileName().toString().startsWith("layout")) n = n.replace("\"@id/", "\"@+id/");
            if (!n.equals(t)) Files.writeString(x, n);
        }
    }

    /**
     * Returns the first package attribute found in the text. It returns null when the manifest is
     * missing or has no package, and a null keeps that AAR's R.txt unused.
     */
    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static Set<String> names(Path dir) throws IOException {
        Set<String> s = new HashSet<>();
        for (Path p : list(dir)) s.add(p.getFileName().toString());
        return s;
    }

    /**
     * Sorting keeps the order of AARs, res directories and libs jars the same on every run. A
     * missing directory gives an empty list.
     */
    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (var s = Files.list(dir)) { return s.sorted().toList(); }
    }

    /**
     * Returns false for a tree that holds only empty directories; such a res tree is not passed to
     * aapt.
     */
    static boolean hasFiles(Path dir) throws IOException {
        try (var s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    /**
     * Entries whose normalized path lands outside dir, such as ../x, are skipped. Files that
     * already exist are overwritten.
     */
    static void unzip(Path zip, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = dir.resolve(e.getName()).normalize();
                if (!out.startsWith(dir)) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * An existing output file is never replaced: the first jar in sorted order that provides a
     * class keeps it. On a rerun, earlier output stays as it is. MANIFEST.MF is left out.
     */
    static void unzipClasses(Path jar, Path dir, boolean jetify) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || e.getName().equals("META-INF/MANIFEST.MF")) continue;
                Path out = dir.resolve(e.getName()).normalize();
                if (!out.startsWith(dir) || Files.exists(out)) continue;
                Files.createDirectories(out.getParent());
                if (jetify && e.getName().endsWith(".class")) Files.write(out, jetify(in.readAllBytes()));
                else Files.copy(in, out);
            }
        }
    }

    /** Rewrites the class file's constant-pool strings that name support-library classes. */
    static byte[] jetify(byte[] bytes) throws IOException {
        // Copies the magic number, the minor version and the major version unchanged, then the
        // constant-pool count.
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(bytes.length + 256);
        DataOutputStream out = new DataOutputStream(buffer);
        out.writeInt(in.readInt());
        out.writeShort(in.readUnsignedShort());
        out.writeShort(in.readUnsignedShort());
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                // Tag 1 entries are modified-UTF-8 strings with a two-byte length, the format that
                // readUTF and writeUTF use. A rewritten name is therefore written with its new
                // length.
                case 1 -> {
                    String text = in.readUTF();
                    for (String[] m : SUPPORT_TO_ANDROIDX) text = text.replace(m[0], m[1]);
                    out.writeUTF(text);
                }
                case 3, 4 -> out.writeInt(in.readInt());
                // These eight-byte constants take two pool slots, so the index skips one.
                case 5, 6 -> { out.writeLong(in.readLong()); i++; }
                case 7, 8, 16, 19, 20 -> out.writeShort(in.readUnsignedShort());
                case 9, 10, 11, 12, 17, 18 -> out.writeInt(in.readInt());
                case 15 -> { out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); }
                // Any other tag stops the build instead of copying a pool that cannot be read.
                default -> throw new IOException("unknown constant pool tag " + tag);
            }
        }
        // The rest of the class is copied byte for byte. It refers to pool entries by index, and
        // no index changes.
        in.transferTo(out);
        out.flush();
        return buffer.toByteArray();
    }

    /**
     * Reverse path order deletes children before their parents. A missing directory is left alone.
     */
    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (var s = Files.walk(dir)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
        }
    }
}
