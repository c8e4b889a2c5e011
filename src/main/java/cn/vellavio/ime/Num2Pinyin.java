/*
 * Turns a string of keypad key letters into candidate words and pinyin, using dictionaries loaded
 * from a serialized map. Each key letter stands for a group of letters, so "a" covers a, b and c.
 * parse runs a query in order: it clears the shared per-query state, lets parseProcess cut the
 * input into segments stored in pinyinInfoPool, lets get walk those segments into complete paths
 * and the lowest-cost candidate lists, and then collects first-position candidates into two
 * length-sorted lists. Callers read results from the public fields, which each parse call
 * replaces, so one instance serves one query at a time.
 */
package cn.vellavio.ime;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Holds the loaded dictionaries, which no shown method changes after construction, next to the
 * per-query state that parse resets.
 */
public class Num2Pinyin {
    public static final String TAG = "Num2Pinyin";
    /*
    * 1 a b c
    * 2 d e f
    * 3 g h i
    * 4 j k l
    * 5 m n o
    * 6 p q r s
    * 7 t u v
    * 8 w x y z
    * */
    public HashMap<String, ArrayList<String>> alphaOneToMany;
    /**
     * Maps a key code, taken from column 3 of a dictionary line, to its words; the LinkedHashMap
     * serves as an ordered set that keeps file order and drops duplicates, with every value an
     * empty string.
     */
    public TreeMap<String, LinkedHashMap<String, String>> word_number2alpha;
    /**
     * Maps every prefix of each loaded pinyin syllable to the set of full syllables starting with
     * it, so "z", "zh" and "zha" all reach "zha" once that syllable is loaded.
     */
    public HashMap<String, HashMap<String, String>> pinDic;
    //首字母查询单字
    public HashMap<String, ArrayList<String>> one_word_num2pinyin;
    public int word_max_length; //单词最大长度

    /**
     * Segments found by parseProcess, keyed by start index and then end index; a later segment
     * with the same two indices replaces the earlier one.
     */
    public TreeMap<Integer, TreeMap<Integer, PinyinInfo>> pinyinInfoPool;
    /**
     * Current path in get as segment end indices; stackPinCount and stackPinyin hold the same
     * segments' counts and candidate lists at matching positions, and all three grow and shrink
     * together.
     */
    public ArrayList<Integer> stack;
    public ArrayList<Integer> stackPinCount;
    public ArrayList<ArrayList<String>> stackPinyin;
    /**
     * Every complete path found by get, each stored as its own copy of the end indices.
     */
    public ArrayList<ArrayList<Integer>> queryPinList;
    //for first input key
    public TreeMap<String, String> firstPinyin;
    /**
     * First-position candidates that are not pinDic keys; this and firstPinyin are TreeMaps used
     * as sorted sets.
     */
    public TreeMap<String, String> firstWords;
    public ArrayList<String> firstPinyinList;
    public ArrayList<String> firstWordsList;

    /**
     * Lowest product of segment pinyin counts seen in the current parse; parse starts it at 999,
     * so a path whose product is 999 or more never sets minCostWords.
     */
    public int minCost;
    public ArrayList<ArrayList<String>> minCostWords;
    /**
     * Holds the loaded dictionaries under fixed keys for serialization; writeObject writes this
     * map and readObject reads it back.
     */
    public HashMap<String, Object> objectDict;

    /**
     * Builds empty tables, fills the key groups, then loads the serialized dictionaries; if that
     * file cannot be opened the tables stay empty and word_max_length stays 0, so parseProcess
     * then finds no segments at all.
     */
    public Num2Pinyin(String dictFile, String pinyinFile) {
        alphaOneToMany = new HashMap<String, ArrayList<String>>();
        word_number2alpha = new TreeMap<String, LinkedHashMap<String, String>>();
        pinDic = new HashMap<String, HashMap<String, String>>();
        one_word_num2pinyin = new HashMap<String, ArrayList<String>>();
        word_max_length = 0;

        pinyinInfoPool = new TreeMap<Integer, TreeMap<Integer, PinyinInfo>>();
        stack = new ArrayList<Integer>();
        stackPinCount = new ArrayList<Integer>();
        stackPinyin = new ArrayList<ArrayList<String>>();
        queryPinList = new ArrayList<ArrayList<Integer>>();
        firstPinyin = new TreeMap<String, String>();
        firstWords = new TreeMap<String, String>();
        firstPinyinList = new ArrayList<String>();
        firstWordsList = new ArrayList<String>();

        minCost = 0;
        minCostWords = new ArrayList<ArrayList<String>>();
        objectDict = new HashMap<String, Object>();
        alphaToNumDicLoad();
        // 直接读取已序列化的词典，不使用传入的文件
        readObject();
    }


    //在 pinyinInfoPool 里面添加记录
    private void addPinInfo(PinyinInfo pinInfo, int start) {
        // Files the segment under its own start and end indices; the start argument only decides
        // whether its candidates count as first-position ones.
        if (pinyinInfoPool.containsKey(pinInfo.startIndex)) {
            pinyinInfoPool.get(pinInfo.startIndex).put(pinInfo.endIndex, pinInfo);
        } else {
            TreeMap<Integer, PinyinInfo> temp = new TreeMap<Integer, PinyinInfo>();
            temp.put(pinInfo.endIndex, pinInfo);
            pinyinInfoPool.put(pinInfo.startIndex, temp);
        }
        //记录第一个字符的拼音或单词
        if (start == 0) {
            // A candidate of a segment starting at index 0 goes to firstPinyin when it is a pinDic
            // key, that is a prefix of some loaded syllable, and to firstWords otherwise.
            for (String str : pinInfo.pinyin) {
                if (pinDic.containsKey(str)) {
                    firstPinyin.put(str, "");
                } else {
                    firstWords.put(str, "");
                }
            }
        }
    }
    /**
     * Fills alphaOneToMany with the eight key groups, each keyed by its first letter; parseProcess
     * and get_first_pinyin_list look up any single input character here, and a character outside
     * these eight keys gets null.
     */
    private void alphaToNumDicLoad() {
       // a，A: 97, 65
        ArrayList<String> tempList2_3_4 = new ArrayList<String>();
        tempList2_3_4.add("a");
        tempList2_3_4.add("b");
        tempList2_3_4.add("c");
        alphaOneToMany.put("a", tempList2_3_4);
        //d，D: 100, 68
        ArrayList<String> tempList5_6_7 = new ArrayList<String>();
        tempList5_6_7.add("d");
        tempList5_6_7.add("e");
        tempList5_6_7.add("f");
        alphaOneToMany.put("d", tempList5_6_7);
         //g，G: 103, 71
        ArrayList<String> tempList8_9 = new ArrayList<String>();
        tempList8_9.add("g");
        tempList8_9.add("h");
        tempList8_9.add("i");
        alphaOneToMany.put("g", tempList8_9);
         //j, J: 106, 74
        ArrayList<String> tempList10_11_12 = new ArrayList<String>();
        tempList10_11_12.add("j");
        tempList10_11_12.add("k");
        tempList10_11_12.add("l");
        alphaOneToMany.put("j", tempList10_11_12);
        //m: 109, 77; n: 110, 78; o: 111, 79
        ArrayList<String> tempList13_14_15 = new ArrayList<String>();
        tempList13_14_15.add("m");
        tempList13_14_15.add("n");
        tempList13_14_15.add("o");
        alphaOneToMany.put("m", tempList13_14_15);
        //p: 112, 80; q: 113, 81; r: 114, 82; s: 115, 83
        ArrayList<String> tempList16_17_18_19 = new ArrayList<String>();
        tempList16_17_18_19.add("p");
        tempList16_17_18_19.add("q");
        tempList16_17_18_19.add("r");
        tempList16_17_18_19.add("s");
        alphaOneToMany.put("p", tempList16_17_18_19);
        //t：116, 84
        ArrayList<String> tempList20_21_22 = new ArrayList<String>();
        tempList20_21_22.add("t");
        tempList20_21_22.add("u");
        tempList20_21_22.add("v");
        alphaOneToMany.put("t", tempList20_21_22);
        //w: 119,87; x: 120,88; y: 121,89; z: 122，90
        ArrayList<String> tempList23_24_25_26 = new ArrayList<String>();
        tempList23_24_25_26.add("w");
        tempList23_24_25_26.add("x");
        tempList23_24_25_26.add("y");
        tempList23_24_25_26.add("z");
        alphaOneToMany.put("w", tempList23_24_25_26);
    }
    // Process 拼音：递归枚举 pinyinInfoPool 中所有可能的切分组合
    private ArrayList<Integer> get(int index) {
        // Depth-first walk of pinyinInfoPool from index; the returned end indices of segments
        // starting at index are used only for their count, where empty tells the caller its path
        // is complete.
        ArrayList<Integer> subResult = new ArrayList<Integer>();
        if (pinyinInfoPool.containsKey(index)) {
            for (Map.Entry<Integer, PinyinInfo> entry : pinyinInfoPool.get(index).entrySet()) {
                stack.add(entry.getKey());
                //记录拼音个数
                stackPinCount.add(entry.getValue().pinyinCount);
                stackPinyin.add(entry.getValue().pinyin);
                subResult.add(entry.getKey());
                // The recursive call walks on first; only when nothing starts at this segment's
                // end is the path complete. For input "pa" segmented as 0→1 and 1→2, get(0) pushes
                // 1, get(1) pushes 2, get(2) returns empty, so queryPinList gains [1, 2].
                if (get(entry.getValue().endIndex).size() < 1) {
                    ArrayList<Integer> stackCopy = new ArrayList<Integer>();
                    ArrayList<ArrayList<String>> stackPinyinCopy = new ArrayList<ArrayList<String>>();
                    // Cost is the product of pinyinCount along the path, so segments with counts 4
                    // and 3 give 12; only a strictly lower cost than minCost replaces
                    // minCostWords.
                    int costTotal = 1;
                    for (int idx=0; idx<stack.size(); ++idx) {
                        stackCopy.add(stack.get(idx));
                        costTotal *= stackPinCount.get(idx);
                        stackPinyinCopy.add(stackPinyin.get(idx));
                    }
                    if(costTotal < minCost) {
                        minCost = costTotal;
                        // ArrayList.clone copies only the outer list; the inner candidate lists
                        // are still the ones held by the PinyinInfo objects.
                        minCostWords = (ArrayList<ArrayList<String>>)stackPinyinCopy.clone();
                    }
                    queryPinList.add(stackCopy);
                }
                // Popping after each entry restores all three stacks, so the next sibling segment
                // starts from the same path prefix.
                stack.remove(stack.size() - 1);
                stackPinCount.remove(stackPinCount.size() - 1);
                stackPinyin.remove(stackPinyin.size() - 1);
            }
        }
        return subResult;
    }
    /**
     * Uses the platform default charset, unlike the path-based reader, which decodes UTF-8.
     */
    private BufferedReader getBfReader(InputStream isr) {
        InputStreamReader inputStreamReader = new InputStreamReader(isr);
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
        return bufferedReader;
    }
    //读入拼音
    private void loadPinyinDic(String dictFile) {
        // Each space-separated syllable is added under every one of its prefixes, so "ba" goes
        // under "b" and "ba". A missing file gives a null reader; the resulting exception is
        // caught, leaving pinDic as it was and objectDict without it.
        try {
            BufferedReader bufferedReader = getBfReader(dictFile);
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                String[] vals = line.trim().split(" ");
                for (String val : vals) {
                    int idx = 0;
                    // Repeated spaces yield empty tokens, whose trimmed length is 0, so they add
                    // nothing.
                    while (idx < val.trim().length()) {
                        ++idx;
                        String valSub = val.substring(0, idx);
                        if (pinDic.containsKey(valSub.trim())) {
                            pinDic.get(valSub.trim()).put(val.trim(), "");
                        } else {
                            HashMap<String, String> temp = new HashMap<String, String>();
                            temp.put(val.trim(), "");
                            pinDic.put(valSub.trim(), temp);
                        }
                    }
                }
            }
            bufferedReader.close();
            objectDict.put("pinDic", pinDic);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //读入字典
    private void loadSourceFile(String dictFile) {
        // Column 0 is stored as a candidate under the key code in column 3, and lines whose column
        // 0 has one character are skipped. A kept line with fewer than four columns throws, and
        // the catch ends loading with whatever was read before it.
        try {
            BufferedReader bufferedReader = getBfReader(dictFile);
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                String[] vals = line.trim().split(" ");
                if (vals[0].length() == 1) {
                    continue;
                }
                //单字记录到首字母查询表
                if(vals[1].trim().length() == 1) {
                    // When column 1 is one character long, the candidate is also listed under its
                    // key code here; this ArrayList keeps duplicates.
                    if (one_word_num2pinyin.containsKey(vals[3])) {
                        one_word_num2pinyin.get(vals[3]).add(vals[0]);
                    } else {
                        ArrayList<String> temp = new ArrayList<String>();
                        temp.add(vals[0]);
                        one_word_num2pinyin.put(vals[3], temp);
                    }
                }
                //word_number2alpha 记录词典
                if (word_number2alpha.containsKey(vals[3])) {
                    word_number2alpha.get(vals[3]).put(vals[0], "");
                } else {
                    LinkedHashMap<String, String> temp = new LinkedHashMap<String, String>();
                    temp.put(vals[0], "");
                    word_number2alpha.put(vals[3], temp);
                }
                //记录出现过的最大单词长度
                word_max_length = Math.max(word_max_length, vals[3].length());
            }
            bufferedReader.close();
            // Stores the tables for writeObject; word_max_length bounds the longest prefix
            // parseProcess tries.
            objectDict.put("wordMaxLength", word_max_length);
            objectDict.put("wordNumber2alpha", word_number2alpha);
            objectDict.put("oneWordNumber2pinyin", one_word_num2pinyin);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds an instance and prints how many key codes the dictionary holds; that constructor does
     * not read the two paths passed in.
     */
    public static void main(String[] args) {
        Num2Pinyin num2pin = new Num2Pinyin("D:\\sampleime\\app\\src\\main\\res\\raw\\dict_cn.txt", "D:\\sampleime\\app\\src\\main\\res\\raw\\pinyin.txt");
        System.out.println("hello java! :" + num2pin.word_number2alpha.size());
    }

    /**
     * Cuts numText[start, end) into segments, recording each in pinyinInfoPool and returning their
     * candidate lists in order. A range that is itself a key code becomes one segment; otherwise
     * the longest matching prefix is taken and the rest handled recursively, so the cut is greedy
     * and yields one path.
     */
    private ArrayList<ArrayList<String>> parseProcess(String numText, int start, int end) {
        ArrayList<ArrayList<String>> result = new ArrayList<ArrayList<String>>();
        // Whole-range match comes first, so a range that is a key code is never split further even
        // if shorter codes would also fit.
        if (word_number2alpha.containsKey(numText.substring(start, end))) {
            ArrayList<String> words = new ArrayList<String>(word_number2alpha.get(numText.substring(start, end)).keySet());
            result.add(words);
            //整段完整匹配，记录可替换的所有单词
            PinyinInfo pinInfo = new PinyinInfo(words, numText.substring(start, end), start, end, true);
            addPinInfo(pinInfo, start);
            return result;
        }
        //如果存在单词则添加到 result
        int maxWordLength = Math.min(numText.substring(start, end).length(), word_max_length);
        // A single character always matches through its key group. For "pa" with word_max_length
        // 4, the loop tries min(2, 4) = 2, finds no key code "pa", drops to 1, takes "p" as group
        // p, q, r, s and recurses on "a".
        while (maxWordLength > 0) {
            String numTextSub = numText.substring(start, start + maxWordLength);
            if (numTextSub.length() == 1 || word_number2alpha.containsKey(numTextSub)) {
                PinyinInfo pinInfo = null;
                if (numTextSub.length() == 1) {
                    result.add(alphaOneToMany.get(numTextSub)); //字母拼音
                    ArrayList<String> pins = alphaOneToMany.get(numTextSub);
                    pinInfo = new PinyinInfo(pins, numTextSub, start, start + maxWordLength, false);
                } else {
                    result.add(new ArrayList<String>(word_number2alpha.get(numTextSub).keySet())); //单词拼音
                    //记录可以使用的所有可替换的单词：数字
                    ArrayList<String> words = new ArrayList<String>(word_number2alpha.get(numTextSub).keySet());
                    pinInfo = new PinyinInfo(words, numTextSub, start, start + maxWordLength, true);
                }
                // 缓存可以使用的所有可替换的单词：数字
                addPinInfo(pinInfo, start);
                // The break keeps only the first and longest match, so each call adds one segment
                // at start plus those from the recursion.
                result.addAll(parseProcess(numText, start + maxWordLength, end));
                break;
            } else {
                //如：1234567890 没有提取到完整匹配的单词 “1234567” 那么 maxWordLength--
                --maxWordLength;
            }
        }
        return result;
    }
    // 提取第一个输入的26键拼音
    public ArrayList<String> get_first_pinyin_list(String numText) {
        // Tries prefixes of numText from six characters down to one, adding a prefix that is a
        // pinDic key and the single-character words stored under it, then the letters of the first
        // key. numText must be non-empty and start with one of the eight group keys, since that
        // group is iterated directly.
        int subLength = Math.min(numText.length(), 6); // 最多截取前6个字符
        while(subLength > 0)
        {
            String numTextSub = numText.substring(0, subLength);
            if (pinDic.containsKey(numTextSub))
                firstPinyin.put(numTextSub, "");
            if (one_word_num2pinyin.containsKey(numTextSub)) {
                for (String omw : one_word_num2pinyin.get(numTextSub))
                    firstPinyin.put(omw, "");
            }
            --subLength;
        }
        for (String omw : alphaOneToMany.get(numText.charAt(0) + ""))
            firstPinyin.put(omw, "");
        firstPinyinList = new ArrayList<String>(firstPinyin.keySet());
        return firstPinyinList;
    }
    /**
     * Runs one query over numText[start, end). get always walks from index 0 and addPinInfo marks
     * first-position candidates only at start 0, so paths and segment candidates appear only when
     * start is 0, while get_first_pinyin_list always reads numText from its beginning.
     */
    public void parse(String numText, int start, int end) {
        //利用状态变量记录递归的中间状态，此处进行状态变量initial
        stack.clear();
        // get and addPinInfo only add to this state, so everything from the previous query must be
        // cleared first.
        stackPinCount.clear();
        stackPinyin.clear();
        minCostWords.clear();
        //重新断句
        queryPinList.clear();
        pinyinInfoPool.clear();
        //for first input key
        firstPinyinList.clear();
        firstWordsList.clear();
        firstPinyin.clear();
        firstWords.clear();
        minCost = 999;
        //记录所有可选项
        parseProcess(numText, start, end);
        //记录可选项可能的组合 queryPinList 
        get(0);
        //记录 firstPinyinList 第一个输入的拼音
        get_first_pinyin_list(numText);
        //对第一个输入的拼音列表进行长度降序排序
        firstPinyinList = new ArrayList<String>(firstPinyin.keySet());
        firstWordsList = new ArrayList<String>(firstWords.keySet());
        // Sorts longest first; Collections.sort is stable, so strings of equal length keep the
        // TreeMap's alphabetical order.
        Collections.sort(firstPinyinList, new Comparator<String>(){
            public int compare(String s1, String s2){
                return (s2.length() - s1.length());
            }});
        Collections.sort(firstWordsList, new Comparator<String>(){
            public int compare(String s1, String s2){
                return (s2.length() - s1.length());
            }});
        
    }

    //所有需要读入的结果存储
    public void readObject(InputStream isr) {
        // Reads the four dictionaries from the map serialized in isr; if the stream header cannot
        // be read it returns with the tables unchanged, and a later read error is printed, leaving
        // the fields not yet assigned as they were. It does not close isr.
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(isr);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            objectDict = (HashMap<String, Object>) in.readObject();
            pinDic = (HashMap<String, HashMap<String, String>>)objectDict.get("pinDic");
            String endTag = "num2pin pinDic:" + pinDic.size();
            word_max_length = (Integer)objectDict.get("wordMaxLength");
            word_number2alpha = (TreeMap<String, LinkedHashMap<String, String>>)objectDict.get("wordNumber2alpha");
            one_word_num2pinyin = (HashMap<String, ArrayList<String>>)objectDict.get("oneWordNumber2pinyin");
            String endTag2 = "num2pin one_word_num2pinyin:" + one_word_num2pinyin.size();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Writes objectDict to the fixed path that readObject() reads; the map holds tables only after
     * the path-based loaders have stored them or after a readObject call.
     */
    public void writeObject() {
        try {
            FileOutputStream fileOut = new FileOutputStream("D:/keyNumToPinyinDict.txt");
            ObjectOutputStream out = new ObjectOutputStream(fileOut);
            out.writeObject(objectDict);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Returns a UTF-8 reader for the path, or null when it is not an existing regular file or
     * opening fails; the loaders' catch-all blocks absorb the null.
     */
    private BufferedReader getBfReader(String dictFile) {
        File file = new File(dictFile);
        BufferedReader bufferedReader = null;
        if (file.isFile() && file.exists()) {
            try {
                InputStream is = new FileInputStream(file);
                InputStreamReader inputStreamReader = new InputStreamReader(is, "UTF-8");
                bufferedReader = new BufferedReader(inputStreamReader);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bufferedReader;
    }


    //所有需要读入的结果存储
    public void readObject() {
        // Same loading as the stream variant, but from the fixed path writeObject uses, closing
        // the streams afterwards.
        ObjectInputStream in = null;
        FileInputStream fileIn = null;
        try {
            fileIn = new FileInputStream("D:/keyNumToPinyinDict.txt");
            in = new ObjectInputStream(fileIn);
        } catch (Exception e) {
            e.printStackTrace();
            // On an open failure the file stream, if it was opened, is closed before returning.
            if (fileIn != null) {
                try {
                    fileIn.close();
                } catch (IOException ignored) {
                }
            }
            return;
        }
        try {
            objectDict = (HashMap<String, Object>) in.readObject();
            pinDic = (HashMap<String, HashMap<String, String>>)objectDict.get("pinDic");
            word_max_length = (Integer)objectDict.get("wordMaxLength");
            word_number2alpha = (TreeMap<String, LinkedHashMap<String, String>>)objectDict.get("wordNumber2alpha");
            one_word_num2pinyin = (HashMap<String, ArrayList<String>>)objectDict.get("oneWordNumber2pinyin");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    //读入拼音
    private void loadPinyinDic(InputStream isr) {
        // Same prefix expansion as the path-based loader, but the result is not stored in
        // objectDict, so writeObject would not include it.
        try {
            BufferedReader bufferedReader = getBfReader(isr);
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                String[] vals = line.trim().split(" ");
                for (String val : vals) {
                    int idx = 0;
                    while (idx < val.trim().length()) {
                        ++idx;
                        String valSub = val.substring(0, idx);
                        if (pinDic.containsKey(valSub.trim())) {
                            pinDic.get(valSub.trim()).put(val.trim(), "");
                        } else {
                            HashMap<String, String> temp = new HashMap<String, String>();
                            temp.put(val.trim(), "");
                            pinDic.put(valSub.trim(), temp);
                        }
                    }
                }
            }
            bufferedReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //构造函数
    public Num2Pinyin(InputStream dictFile) throws UnsupportedEncodingException {
        // A null stream returns at once, leaving every field null, so later calls that touch them
        // throw NullPointerException. Otherwise setup matches the path-based constructor, with the
        // dictionaries read from the stream; minCost starts at 0 here, but parse resets it.
        if (dictFile == null)
            return;
        alphaOneToMany = new HashMap<String, ArrayList<String>>();
        word_number2alpha = new TreeMap<String, LinkedHashMap<String, String>>();
        pinDic = new HashMap<String, HashMap<String, String>>();
        one_word_num2pinyin = new HashMap<String, ArrayList<String>>();
        word_max_length = 0; //单词最大长度

        pinyinInfoPool = new TreeMap<Integer, TreeMap<Integer, PinyinInfo>>();
        stack = new ArrayList<Integer>();
        stackPinCount = new ArrayList<Integer>();
        stackPinyin = new ArrayList<ArrayList<String>>();
        queryPinList = new ArrayList<ArrayList<Integer>>();
        //for first input key
        firstPinyin = new TreeMap<String, String>();
        firstWords = new TreeMap<String, String>();
        firstPinyinList = new ArrayList<String>();
        firstWordsList = new ArrayList<String>();

        minCost = 0;
        minCostWords = new ArrayList<ArrayList<String>>();
        alphaToNumDicLoad();

        readObject(dictFile);
    }



    //读入字典
    private void loadSourceFile(InputStream isr) {
        // Same column parsing as the path-based loader, but the tables are not stored in
        // objectDict.
        try {
            BufferedReader bufferedReader = getBfReader(isr);
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                String[] vals = line.trim().split(" ");
                if (vals[0].length() == 1) {
                    continue;
                }
                //单字记录到首字母查询表
                if(vals[1].trim().length() == 1) {
                    if (one_word_num2pinyin.containsKey(vals[3])) {
                        one_word_num2pinyin.get(vals[3]).add(vals[0]);
                    } else {
                        ArrayList<String> temp = new ArrayList<String>();
                        temp.add(vals[0]);
                        one_word_num2pinyin.put(vals[3], temp);
                    }
                }
                //word_number2alpha 记录词典
                if (word_number2alpha.containsKey(vals[3])) {
                    word_number2alpha.get(vals[3]).put(vals[0], "");
                } else {
                    LinkedHashMap<String, String> temp = new LinkedHashMap<String, String>();
                    temp.put(vals[0], "");
                    word_number2alpha.put(vals[3], temp);
                }
                //记录出现过的最大单词长度
                word_max_length = Math.max(word_max_length, vals[3].length());
            }
            bufferedReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
