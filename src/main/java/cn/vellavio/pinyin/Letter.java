/*
 * Holds one spelling-to-candidate entry: the spelling, the candidate text in letter, a frequency
 * and a keypad form of the spelling, all public fields that toString prints. The private convert
 * rebuilds the keypad form by replacing each spelling letter with the first letter of its
 * phone-keypad group.
 */
package cn.vellavio.pinyin;

public class Letter {
    public float startPos = 0;

    public String splString;
    public String numberSplString;// 对应的定长的数字串加速串
    public String letter;
    public float freq;

    /**
     * Stores numberSplString exactly as passed; it is not derived from splString here.
     */
    public Letter(String splString, String letter, float freq, String numberSplString) {
        this.splString = splString;
        this.letter = letter;
        this.freq = freq;
        this.numberSplString = numberSplString;
    }

    /**
     * Replaces numberSplString with one letter per spelling character, e.g. "zhong" gives z→w,
     * h→g, o→m, n→m, g→g, so "wgmmg"; characters outside a–z match no case and add nothing, so the
     * result can be shorter than splString.
     */
    private void convert() {
        numberSplString = "";
        for (int i = 0; i < splString.length(); i++) {
            char c = splString.charAt(i);
            if (c > 'z') {
                c = (char) (c + 32);
            }
            switch (c){
                case 'a':
                case 'b':
                case 'c':
                    numberSplString += "a";
                    break;
                case 'd':
                case 'e':
                case 'f':
                    numberSplString += "d";
                    break;
                case 'g':
                case 'h':
                case 'i':
                    numberSplString += "g";
                    break;
                case 'j':
                case 'k':
                case 'l':
                    numberSplString += "j";
                    break;
                case 'm':
                case 'n':
                case 'o':
                    numberSplString += "m";
                    break;
                case 'p':
                case 'q':
                case 'r':
                case 's':
                    numberSplString += "p";
                    break;
                case 't':
                case 'u':
                case 'v':
                    numberSplString += "t";
                    break;
                case 'w':
                case 'x':
                case 'y':
                case 'z':
                    numberSplString += "w";
                    break;

            }

        }
    }

    @Override
    public String toString() {
        return "spell:" + splString + "\tnumSpell:" + numberSplString + "\tletter:" + letter + "\tfreq:" + freq + "\n";
    }
}
