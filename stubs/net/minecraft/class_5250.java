// Stand-in for Minecraft's MutableText (intermediary class_5250): text with a style and appended parts.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

public class class_5250 implements class_2561 {
    private final String content;
    private final boolean translatable;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = new class_2583(null);

    class_5250(String content, boolean translatable) {
        this.content = content;
        this.translatable = translatable;
    }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    public class_5250 method_27694(UnaryOperator<class_2583> styleUpdater) {
        style = styleUpdater.apply(style);
        return this;
    }

    /** Translation keys are shown in braces, as no language is loaded here. */
    @Override
    public String toString() {
        var out = new StringBuilder(translatable ? "{" + content + "}" : content);
        siblings.forEach(out::append);
        return out.toString();
    }
}
