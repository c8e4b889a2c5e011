/*
 * Declares an empty class with no fields, methods or behavior.
 */
package cn.vellavio.ime.bean;

public class WordEmoji {
}
