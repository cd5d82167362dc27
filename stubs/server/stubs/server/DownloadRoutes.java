package stubs.server;

import com.google.gson.JsonObject;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Part of the stand-in backend (see StubServer): the app files the download engine fetches. Each
 * record of "appFiles" names a path under /files/, its size and the MD5 its game record states; the
 * bytes are generated from the record (an .apk of that size, or an .npk: a zip holding one such apk).
 * A game with a file record hands out that file's full address on this server, its size and its MD5.
 */
final class DownloadRoutes {

    static void register(Router router, Data data) {
        // GET /files/{path}: the file's bytes; "Range: bytes=N-" gets the rest from N (206). No record: 404.
        router.get("/files/*", request -> {
            JsonObject file = data.find("appFiles", "path", request.rest);
            if (file == null) {
                return Reply.status(404, "no such file: " + request.rest);
            }
            byte[] body = content(file);
            if (request.range.startsWith("bytes=") && request.range.endsWith("-")) {
                int from = Integer.parseInt(request.range.substring(6, request.range.length() - 1));
                return Reply.partial("application/octet-stream", Arrays.copyOfRange(body, Math.min(from, body.length), body.length));
            }
            return Reply.bytes("application/octet-stream", body);
        });
    }

    /** Gives each game that has a file record the file's address on this server, its size and MD5. */
    static void link(Data data) {
        for (JsonObject file : data.list("appFiles")) {
            JsonObject app = data.byId("apps", file.get("appId").getAsString());
            if (app != null) {
                int size = file.get("size").getAsInt();
                app.addProperty("stationUrl", url(file.get("path").getAsString()));
                app.addProperty("md5", file.get("md5").getAsString());
                app.addProperty("appSize", size >= 1 << 20 ? String.format(Locale.ROOT, "%.1fMB", size / 1048576.0) : String.format(Locale.ROOT, "%.1fKB", size / 1024.0));
            }
        }
    }

    /** The address of a file under /files/ on this server. */
    static String url(String path) {
        return System.getProperty("niucoo.baseUrl") + "/files/" + path;
    }

    /** The bytes of a record: byte i of an apk is name[i % n] + i / n (n = the name's length). */
    static byte[] content(JsonObject file) {
        String path = file.get("path").getAsString();
        String name = path.substring(path.lastIndexOf('/') + 1);
        int size = file.get("size").getAsInt();
        if (!name.endsWith(".npk")) {
            return apk(name, size);
        }
        String apkName = name.substring(0, name.length() - 4) + ".apk";
        byte[] apk = apk(apkName, size);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            ZipEntry entry = new ZipEntry(apkName);
            CRC32 crc = new CRC32();
            crc.update(apk);
            entry.setMethod(ZipEntry.STORED);
            entry.setSize(apk.length);
            entry.setCrc(crc.getValue());
            entry.setTimeLocal(java.time.LocalDateTime.of(2000, 1, 1, 0, 0));
            zip.putNextEntry(entry);
            zip.write(apk);
            zip.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static byte[] apk(String name, int size) {
        byte[] letters = name.getBytes(StandardCharsets.UTF_8);
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            bytes[i] = (byte) (letters[i % letters.length] + i / letters.length);
        }
        return bytes;
    }
}
