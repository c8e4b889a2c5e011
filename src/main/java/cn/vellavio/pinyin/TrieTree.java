/*
 * Indexes Letter objects by their pinyin spelling in a character trie, where each node holds one
 * character, its children, and the letters whose full spelling ends there. addLetter walks or
 * creates one child per character, and getAllSubLetters finds the node for a prefix, then collects
 * letters from that node and its descendants within a depth and size limit. addLetter never stores
 * letters on the node it is called on, so the root keeps '\0' and no letters.
 */
package cn.vellavio.pinyin;

import java.util.ArrayList;
import java.util.List;

//possible pinyin string tree
public class TrieTree {

    public char letterChar = '\0';
    public List<Letter> letters = null;
    public List<TrieTree> childNodes = null;

    public TrieTree() {
    }

    public TrieTree(char letterChar) {
        this.letterChar = letterChar;
    }

    /**
     * Depth counts levels starting at this node: depth 1 takes only this node's letters, and each
     * child gets one less. The size cap is checked only on entry, so a node's whole list is added
     * at once; with maxLen 10, 8 already collected and 5 here, the list ends with 13.
     */
    private void addLettersToList(List<Letter> letters, int depth, int maxLen) {
        // reach upper limit, dont get any more.
        if (letters.size() >= maxLen) return;
        if (depth == 0) return;

        if (this.letters != null)
            letters.addAll(this.letters);

        if (childNodes != null)
            for (int i = 0; i < childNodes.size(); ++i) {
                TrieTree treeNode = childNodes.get(i);
                treeNode.addLettersToList(letters, depth - 1, maxLen);
            }
    }

    /**
     * Two letters count as duplicates when both letter and freq match, not by object identity.
     */
    private boolean containsLetter(List<Letter> letters, Letter letter) {
        for (Letter letter1 : letters)
            if ((letter1.letter == letter.letter) && (letter1.freq == letter.freq)) {
                return true;
            }
        return false;
    }

    private TrieTree getPrefixNode(String words) {
        // An empty prefix matches this node, so the whole subtree is searched.
        if (words.length() == 0) return this;
        char fristLetter = words.charAt(0);
        TrieTree trieTree = inChildPos(fristLetter);
        if (trieTree == null) // not found prefix
            return null;
        String remainWords = words.substring(1, words.length());
        return trieTree.getPrefixNode(remainWords);
    }

    private TrieTree inChildPos(char letterChar) {
        if (childNodes == null) return null;
        for (TrieTree treeElement : childNodes)
            if (treeElement.letterChar == letterChar)
                return treeElement;
        return null;
    }

    // divide the pinyin string character by character, and add it to the tree.
    public void addLetter(Letter letter, String pinyinStr) {
        if (pinyinStr.length() <= 0)
            return;

        char startChar = pinyinStr.charAt(0);
        if (childNodes == null)
            childNodes = new ArrayList<TrieTree>();

        TrieTree trieTree = inChildPos(startChar);
        if (trieTree == null) {
            trieTree = new TrieTree(startChar);
            childNodes.add(trieTree);
        }

        String remainWords = pinyinStr.substring(1, pinyinStr.length());
        if (remainWords.length() == 0) {
            // this all pinyin letter indexed.
            if (trieTree.letters == null)
                trieTree.letters = new ArrayList<Letter>();
            if (containsLetter(trieTree.letters, letter) == false)
                trieTree.letters.add(letter);
        } else
            trieTree.addLetter(letter, remainWords);
    }

    // get all the possible letters with the same prefix of pinyin, and put all matched letters into the given list
    public List<Letter> getAllSubLetters(List<Letter> letters, String prefix, int depth, int maxLen) {
        // If no node matches the prefix, the list comes back unchanged; the same list is returned
        // either way.
        TrieTree trieTree = getPrefixNode(prefix);
        if (trieTree != null)
            trieTree.addLettersToList(letters, depth, maxLen);
        return letters;
    }
}
