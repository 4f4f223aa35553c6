package stub.server;

/**
 * A group of endpoints of the stand-in. Implementations register their paths in register();
 * they are listed, one class name a line, in stubs/server/routes.list.
 */
public interface Route {
    void register(StubServer server);
}
