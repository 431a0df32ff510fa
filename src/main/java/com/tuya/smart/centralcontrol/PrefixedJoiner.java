package com.tuya.smart.centralcontrol;

import java.util.Objects;

/**
 * 带前缀、分隔符、后缀的字符串拼接器，用法类似StringJoiner。
 */
public final class PrefixedJoiner {

    /**
     * 前缀
     */
    private final String prefix;

    /**
     * 分隔符
     */
    private final String delimiter;

    /**
     * 已拼接的内容
     */
    private StringBuilder builder;

    /**
     * 后缀
     */
    private final String suffix;

    /**
     * 为空时返回的字符串
     */
    private String emptyValue;

    /**
     * 构造函数，指定分隔符，前缀、后缀为空
     *
     * @param delimiter 分隔符
     */
    public PrefixedJoiner(CharSequence delimiter) {
        // Passes empty strings, so the result is only the added items joined by the delimiter.
        this(delimiter, "", "");
    }

    /**
     *
     * @param delimiter 分隔符
     * @param prefix 前缀
     * @param suffix 后缀
     */
    public PrefixedJoiner(CharSequence delimiter, CharSequence prefix, CharSequence suffix) {
        Objects.requireNonNull(prefix, "The prefix must not be null");
        Objects.requireNonNull(delimiter, "The delimiter must not be null");
        Objects.requireNonNull(suffix, "The suffix must not be null");
        // make defensive copies of arguments
        this.prefix = prefix.toString();
        this.delimiter = delimiter.toString();
        this.suffix = suffix.toString();
        // With nothing added, toString returns prefix plus suffix, e.g. "[" and "]" give "[]".
        this.emptyValue = this.prefix + this.suffix;
    }

    /**
     * The delimiter goes before every item except the first, so the builder is created lazily and
     * starts with the prefix.
     */
    private StringBuilder getBuilder() {
        if (builder != null) {
            builder.append(delimiter);
        } else {
            this.builder = new StringBuilder()
                    .append(prefix);
        }
        return builder;
    }

    public PrefixedJoiner add(CharSequence text) {
        getBuilder().append(text);
        return this;
    }

    /**
     * Returns the current value, consisting of the {@code prefix}, the values
     * added so far separated by the {@code delimiter}, and the {@code suffix},
     * unless no elements have been added in which case, the
     * {@code prefix + suffix} or the {@code emptyValue} characters are returned
     *
     * @return the string representation of this collection of name
     */
    @Override
    public String toString() {
        if (builder == null) {
            return emptyValue;
        } else {
            if (suffix.equals("")) {
                return builder.toString();
            } else {
                // The suffix is appended only for the returned string and then trimmed off, so
                // later add calls still extend the open builder.
                int initialLength = builder.length();
                String result = builder.append(suffix).toString();
                builder.setLength(initialLength);
                return result;
            }
        }
    }
}
