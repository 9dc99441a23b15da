// Stand-in for Minecraft's ColorHelper (intermediary class_5253) and its Argb channels (class_5254).
package net.minecraft;

public class class_5253 {
    public static class class_5254 {
        public static int method_27762(int argb) {
            return argb >>> 24;
        }

        public static int method_27765(int argb) {
            return argb >> 16 & 0xff;
        }

        public static int method_27766(int argb) {
            return argb >> 8 & 0xff;
        }

        public static int method_27767(int argb) {
            return argb & 0xff;
        }
    }
}
