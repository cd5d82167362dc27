package stubs.server;

/** Part of the stand-in backend (see StubServer): the file store behind the Tencent COS stand-in. */
final class CosRoutes {

    static void register(Router router, Data data) {
        // PUT /cos/{bucket}/{key}: stores the body under bucket/key.
        router.put("/cos/*", request -> {
            data.files.put(request.rest, request.body);
            data.fileTypes.put(request.rest, request.contentType.isEmpty() ? "application/octet-stream" : request.contentType);
            return Reply.ok(request.rest);
        });

        // GET /cos/{bucket}/{key}: the stored bytes, 404 when nothing is stored there.
        router.get("/cos/*", request -> {
            byte[] body = data.files.get(request.rest);
            return body == null ? Reply.status(404, "no such object: " + request.rest)
                    : Reply.bytes(data.fileTypes.get(request.rest), body);
        });
    }
}
