package stub.server;

import com.google.gson.JsonElement;

/** Answers one endpoint: the JSON the app reads (see StubServer.ok / fail). */
public interface Handler {
    JsonElement handle(Request request);
}
