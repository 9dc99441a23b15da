// Stand-in for Minecraft's ClientWorld (intermediary class_638): the client's copy of one server world (integrated game).
package net.minecraft;

public class class_638 extends class_1937 {
    public final class_3218 server;

    public class_638(class_3218 server) {
        this.server = server;
    }

    @Override
    public long method_8510() {
        return server.method_8510();
    }
}
