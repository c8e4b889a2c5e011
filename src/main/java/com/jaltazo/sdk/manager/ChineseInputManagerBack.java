/*
 * Runs a Chinese pinyin input session on a native keyboard engine for two layouts. On the 26-key
 * layout the typed letters, chosen words and their pinyin are kept as strings. On the nine-key
 * layout the inner NineKeyboardTool derives the strings sent to the engine from the raw digit
 * keys. Each key press, choice or deletion clears the candidate lists and calls the engine's put
 * (plus syllable for nine keys), and the callback registered in beginSession refills
 * chineseWordInfoList, chinese2pinyin and the nine-key pinyinList. beginSession must therefore run
 * before any input call, because kbInstance stays null until then. Methods return engine codes or
 * this class's status constants, which tell the caller whether to commit, refresh or hide the
 * candidates.
 */
package com.jaltazo.sdk.manager;

import android.content.Context;
import android.os.Environment;

import cn.vellavio.ime.R;

import com.jaltazo.sdk.common.BallerCommon;
import com.jaltazo.sdk.kb.BallerKB;
import com.jaltazo.sdk.kb.BallerKBProcess;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChineseInputManagerBack {
    /**
     * Status codes returned in place of, or alongside, engine codes so the caller knows whether to
     * commit the text, keep predicting or hide the candidate view.
     */
    public static final int DELETE_FAILED = 2;
    public static final int DELETE_SUCCESS=200;
    public static final int DELETE_SUCCESS_NEED_PINYIN_REFRESH=201;
    public static final int DELETE_SUCCESS_NEED_HIDE_ALL=202;
    public static final int SELECT_FINISH_CAN_DISPLAY=204;
    public static final int BEGIN_PREDICT=205;
    public static final int CONTINUE_PREDICT=206;
    public static final int SELECT_MONOSYLLABLE_FINISH = 207;
    /**
     * Values of chineseInputState: IDLE after construction or resetInput, INPUT after a 26-key
     * press, PREDICT after getAssociate.
     */
    public static final int INPUT_STATE=300;
    public static final int PREDICT_STATE=301;
    public static final int IDLE_STATE=302;
    public static final int SELECT_FINISH_CAN_SHOW_AND_HIDE_ALL=401;
    public final String mLogTag = "BallerSDK";
    public int chineseInputState;
    /**
     * Passed as the first argument of every 26-key put call; this class only ever sets it to the
     * empty string.
     */
    public String putParam = "";
    public String inputSymbol="";//键盘的字母串
    /**
     * Words already chosen in the current 26-key input, sent to put as selected text; in
     * prediction mode it holds the word picked from the associations instead.
     */
    public String selectedText="";
    /**
     * Concatenated pinyin of the chosen words; it grows and shrinks in step with selectedText so
     * delete can trim both by one word.
     */
    public String matchSymbol ="";
    /**
     * inputSymbol with each chosen word's pinyin replaced by the word, e.g. nihao becomes 你hao
     * after choosing 你 with pinyin ni; the nine-key path rebuilds it in parseDisplayString.
     */
    public String displaySymbol="";
    public BallerKB kbInstance;
    /**
     * Filled in beginSession: systemData from the raw resource, userData from mUserDataFile or a
     * fresh 32768-byte buffer.
     */
    public byte[] systemData;
    public byte[] userData;
    public final String mLicenseFile = Environment.getExternalStorageDirectory() + "/baller/license/baller_sdk.license";
    public final String mLogPath=Environment.getExternalStorageDirectory() + "/baller/log/";
    public final String mSystemDataFile = Environment.getExternalStorageDirectory() + "/baller/data/finger_kb.dat";
    public final String mUserDataFile = Environment.getExternalStorageDirectory() + "/baller/data/user_data.dat";
    /**
     * Words chosen so far, in order, each with the pinyin it replaced; delete pops the last one to
     * undo that choice.
     */
    public final List<ChineseWordInfo>chineseSelectedWordsStack = new ArrayList<>();
    /**
     * Candidates from the latest engine call; in association mode both fields of each entry hold
     * the same word.
     */
    public final List<ChineseWordInfo>chineseWordInfoList = new ArrayList<>();
    /**
     * Maps each candidate word to the pinyin it matched; if the engine offers the same word twice,
     * the later pinyin wins.
     */
    public final HashMap<String,String>chinese2pinyin = new HashMap<>();
    public final Context context;
    public NineKeyboardTool mNineKeyboardTool=new NineKeyboardTool();
    static {
        // Both native libraries load when the class is first initialised, before any engine object
        // can be created.
        System.loadLibrary("baller_common_jni");
        System.loadLibrary("baller_kb_jni");
    }
    /**
     * True while displaySymbol still holds at least one Latin letter, i.e. some pinyin is not yet
     * replaced by a word: 你hao gives true, 你好 gives false.
     */
    private boolean hasPinyin()
    {
        String regEx =".*[a-zA-Z]+.*"; 
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(this.displaySymbol);
        return m.matches(); 
    }
    /**
     * Starts idle with an empty nine-key tool; the engine itself is created only in beginSession.
     */
    public ChineseInputManagerBack(Context context){
        this.context = context;
        this.chineseInputState = IDLE_STATE;
        this.mNineKeyboardTool.Reset();
    }
    public int getChineseSelectedWordsStackSize()
    {
        return this.chineseSelectedWordsStack.size();
    }
    /**
     * Appends the letter to both strings and clears the candidates so that the callbacks fired
     * during put fill fresh lists. It then sends the whole input with the words and pinyin already
     * chosen, and returns the engine's code.
     */
    public int putCharKeyboard26(char oneChar){
        this.inputSymbol += String.valueOf(oneChar);
        this.displaySymbol += String.valueOf(oneChar);
        this.chineseInputState = INPUT_STATE;
        this.chineseWordInfoList.clear();
        this.chinese2pinyin.clear();
        int code = this.kbInstance.put(this.putParam, this.inputSymbol, this.selectedText, this.matchSymbol);
        String log = "inputSymbol="+inputSymbol+" code:" + code + " putParam:" + putParam + " selectedText:" + selectedText+ " matchSymbol:" + matchSymbol;
        return code;
    }

    /**
     * Replays a string one key at a time and returns the last put's code, or 0 for an empty
     * string; delete uses it to rebuild state after a reset.
     */
    public int putBatchCharKeyboard26(String str){
        int code=0;
        for(int i=0;i<str.length();i++){
            code = putCharKeyboard26(str.charAt(i));
        }
        return code;
    }

    public String getDisplaySymbol(){
    	String log = "getDisplaySymbol:" + this.displaySymbol;
        return this.displaySymbol;
    }
    public String getInputSymbol(){
        return this.inputSymbol;
    }
    /**
     * Switches to prediction: clears every input string and the candidates, then asks the engine
     * for words that can follow word, which arrive through nextAssociationalWord. The chosen-word
     * stack is left as it is.
     */
    public int getAssociate(String word){
        this.chineseInputState = PREDICT_STATE;
        this.inputSymbol="";
        this.displaySymbol="";
        this.matchSymbol ="";
        this.selectedText="";
        this.putParam="";
        this.chinese2pinyin.clear();
        this.chineseWordInfoList.clear();
        int assCode = this.kbInstance.associate(word);
        String log = "selectedChineseWords:"+word+" assCode:"+assCode;
        return assCode;
    }
    /**
     * Copies the candidate words in the engine's order.
     */
    public List<String> getChineseWords()
    {
        List<String>chineseWords = new ArrayList<>();
        for(ChineseWordInfo info : this.chineseWordInfoList)
        {
            chineseWords.add(info.chineseWord);
        }
        return chineseWords;
    }    
    public String getFirstChineseWord()
    {
        return this.chineseWordInfoList.isEmpty()?"":this.chineseWordInfoList.get(0).chineseWord;
    }
    /**
     * Joins the chosen words in the order they were picked.
     */
    public String getSelectedChineseWords(){
    	String selectedChineseWord="";
    	for(ChineseWordInfo oneSelectedWordInfo : this.chineseSelectedWordsStack)
    	{
    		selectedChineseWord+=oneSelectedWordInfo.chineseWord;
    	}
    	return selectedChineseWord;
    }
    //选择第几个字词
    /**
     * 
     * @param index 注意是加上联想字词后的索引
     */
    public int selectOneWord(int index)
    {
        // Throws IndexOutOfBoundsException when index is outside the current candidate list.
        return selectOneWord(this.chineseWordInfoList.get(index).chineseWord);
    }
    /**
     * 
     * @param word 根据字词选择
     */
    private int selectOneWord(String word){
    	String log = "selectOneWord  chineseWord:"+word+"\tINPUT_STATE:"+INPUT_STATE;
        if(this.chineseInputState==PREDICT_STATE || this.chineseInputState == CONTINUE_PREDICT )
        {
            this.selectedText=word;
            return CONTINUE_PREDICT;
        }
        else
        {
            String pinyin = this.chinese2pinyin.get(word);
            this.chineseSelectedWordsStack.add(new ChineseWordInfo(pinyin,word));
            // replaceFirst takes the pinyin as a regular expression and swaps only its first
            // match.
            this.displaySymbol = this.displaySymbol.replaceFirst(pinyin, word);
            this.selectedText+=word;
            this.matchSymbol +=pinyin;
            if(!hasPinyin())
            {
                return SELECT_FINISH_CAN_DISPLAY;
            }
            else
            {
                this.chineseWordInfoList.clear();
                this.chinese2pinyin.clear();
                String log2 = "selectOneWord  display:"+this.displaySymbol+"\tmatchSymbol:"+this.matchSymbol+"\tsymbolTail:"+this.selectedText+"\tinputSymbol:"+this.inputSymbol;
                return this.kbInstance.put(this.putParam, this.inputSymbol, this.selectedText, this.matchSymbol);//继续预测
            }
        }
    }
    /**
     * Records the candidate's text and pinyin in the tool, clears the candidate and syllable lists
     * and reruns NineInput. When no unmatched keys remain for syllable lookup, the tool is reset
     * and SELECT_FINISH_CAN_DISPLAY replaces the engine's code.
     */
    public int selectChineseWord9(int index)
    {
    	
		ChineseWordInfo chineseWordInfo = chineseWordInfoList.get(index);
		
    	String log= "selectChineseWord9  chineseWord:"+chineseWordInfo.chineseWord+"\tstlString:"+chineseWordInfo.splString;
		mNineKeyboardTool.SelectCandidateWords(chineseWordInfo.chineseWord, chineseWordInfo.splString);
        this.chineseWordInfoList.clear();
        this.mNineKeyboardTool.pinyinList.clear();  
        int code = NineInput(this.kbInstance);
        if(this.mNineKeyboardTool.mInputSymbolForSDKSyllable.isEmpty())
        {
            this.mNineKeyboardTool.Reset();
            code = SELECT_FINISH_CAN_DISPLAY; 
        }
        return code;
    }
    /**
     * Fixes a syllable picked from pinyinList over the leading unmatched keys and reruns the
     * engine. It returns SELECT_MONOSYLLABLE_FINISH when the remaining syllable input ends with an
     * apostrophe, otherwise the engine's code.
     */
    public int selectMonoSyllable9(String syllable)
    {
        this.chineseWordInfoList.clear();
        this.chinese2pinyin.clear();
        this.mNineKeyboardTool.pinyinList.clear();    	
    	this.mNineKeyboardTool.SelectMonosyllable(syllable);
        int code = NineInput(this.kbInstance);
        if(this.mNineKeyboardTool.mInputSymbolForSDKSyllable.endsWith("'"))
        	code = SELECT_MONOSYLLABLE_FINISH;
        return code;
    }
    /**
     * 根据显示符号字符串去删除
     */
    public int delete(){
        String log="delete   display:"+this.displaySymbol+"\tmatchSymbol:"+this.matchSymbol+"\tsymbolTail:"+this.selectedText+"\tinputSymbol:"+this.inputSymbol;
        if(this.inputSymbol.length()<=1){
            this.resetInput();
            return DELETE_SUCCESS_NEED_HIDE_ALL;
        }
        else
        {
            if(this.chineseSelectedWordsStack.size()>0)
            {
                ChineseWordInfo info = this.chineseSelectedWordsStack.get(this.chineseSelectedWordsStack.size()-1);
                this.chineseSelectedWordsStack.remove(this.chineseSelectedWordsStack.size()-1);
                // Takes the rightmost occurrence of the popped word and puts its pinyin back, e.g.
                // display 你好 with 好 popped becomes 你hao.
                int pinyinBegionPosition = this.displaySymbol.lastIndexOf(info.chineseWord);
                String symbolHead = this.displaySymbol.substring(0, pinyinBegionPosition);
                String symbolTail = this.displaySymbol.substring(pinyinBegionPosition+info.chineseWord.length());
                
                String nextDisplaySymbol = symbolHead+info.splString+symbolTail;
                // When the popped word was the only choice, the rebuilt display is letters again,
                // so the whole state is reset and those letters are typed anew, e.g. 你hao turns 你
                // back into ni and replays nihao.
                if(this.chineseSelectedWordsStack.isEmpty())
                {
                    this.resetInput();
                    return this.putBatchCharKeyboard26(nextDisplaySymbol);                    
                }
                else
                {
                    // Other words remain chosen, so only the popped word is trimmed: matchSymbol
                    // nihao loses hao, selectedText 你好 loses 好, and put runs again with
                    // inputSymbol unchanged.
                    this.displaySymbol = nextDisplaySymbol;
                    this.matchSymbol = this.matchSymbol.substring(0, this.matchSymbol.length()-info.splString.length());
                    this.selectedText=this.selectedText.substring(0, this.selectedText.length()-info.chineseWord.length());
                                        
                    this.chineseWordInfoList.clear();
                    this.chinese2pinyin.clear();
                    return this.kbInstance.put(this.putParam, this.inputSymbol, this.selectedText, this.matchSymbol);
                }
            }
            else
            {
                // For nih this resets and replays ni, so the engine sees a fresh two-letter input.
                String nextInputSymbol = this.inputSymbol.substring(0, this.inputSymbol.length()-1);
                this.resetInput();
                return this.putBatchCharKeyboard26(nextInputSymbol);
            }
        }        
    }
    /**
     * Clears the candidates first. With one key or none left it resets both layouts and hides;
     * otherwise the tool drops the last key, rebuilds its strings, and the engine runs again.
     */
    public int delete9key(){
        String log="delete9key   display:"+this.displaySymbol+"\tmatchSymbol:"+this.matchSymbol+"\tsymbolTail:"+this.selectedText+"\tinputSymbol:"+this.inputSymbol;
        this.chinese2pinyin.clear();
        this.chineseWordInfoList.clear();
        this.mNineKeyboardTool.pinyinList.clear();    	
        if(this.mNineKeyboardTool.mOriginalInputSymbol.length()<=1){
            this.resetInput();
        	this.mNineKeyboardTool.Reset();
            return DELETE_SUCCESS_NEED_HIDE_ALL;
        }
        else
        {
        	this.mNineKeyboardTool.InputBackspace();
            return NineInput(this.kbInstance);
        }
    }
    /**
     * Candidate lists are cleared before the tool appends the key, so the callbacks during
     * NineInput fill them only for the new input.
     */
    public int putCharKeyboard9(char key){
    	this.mNineKeyboardTool.pinyinList.clear();
    	this.chineseWordInfoList.clear();
    	this.chinese2pinyin.clear();
    	this.mNineKeyboardTool.AddInputSymbol(String.valueOf(key));
        return NineInput(this.kbInstance);    	
    }
    public List<String> getNineKeyLeftPinyinList()
    {
        // Returns the live list, which the next nine-key call clears and refills, not a copy.
        return this.mNineKeyboardTool.pinyinList;
    }
    public String getSelectedText()
    {
        return this.selectedText;
    }
    public int login()
    {
         // The config carries the log level and the log directory, and is passed to
         // BallerCommon.login with the license file path and the context; the login code is
         // returned unchanged.
         String mConfig = "org_id=YOUR_ORG_ID,app_id=YOUR_APP_ID,app_key=YOUR_APP_KEY,log_level=debug, log_path="+this.mLogPath;
         return BallerCommon.login(mConfig, this.mLicenseFile, context, null);
    }
    public int logout()
    {
        return BallerCommon.logout();
    }
    /**
     * Creates the engine on first use, loads the dictionary data and registers the callbacks that
     * fill the candidate lists; returns the sessionBegin code.
     */
    public int beginSession(boolean continueInput)
    {
        if(kbInstance == null)
            kbInstance = new BallerKB();
        
        if(kbInstance == null)
            return -1;
        
        // readFile maps this path to the bundled raw resource, so the system dictionary is not
        // read from external storage.
        this.systemData = this.readFile(mSystemDataFile);
        this.userData = null;
        String mConfig = "";
        // True keeps the saved user data (reset_user_data=off); false starts from a blank
        // 32768-byte buffer with reset on. If the saved file cannot be read, null is passed on as
        // is.
        if(continueInput)
        {
            this.userData = this.readFile(this.mUserDataFile);
            mConfig = "language=chs,reset_user_data=off,";
        }
        else
        {
            this.userData = new byte[32768];
            mConfig = "language=chs,reset_user_data=on,";
        }
        // onProcess adds each candidate with its matched pinyin and maps word to pinyin;
        // nextAssociationalWord stores the word as both fields; nextMonosyllable appends a
        // syllable to pinyinList.
        int code = kbInstance.sessionBegin(mConfig, systemData, userData, new BallerKBProcess(){
            @Override
            public void onProcess(String matchedText, String matchedSymbol)
            {
                String log = "matched text: "+matchedText+" matched symbol: "+matchedSymbol+" input symbol: "+inputSymbol;
                chineseWordInfoList.add(new ChineseWordInfo(matchedSymbol,matchedText));
                chinese2pinyin.put(matchedText, matchedSymbol);
            }
            @Override
            public void nextAssociationalWord(String matchedText)
            {
                String log = "associational word: "+matchedText;
                chineseWordInfoList.add(new ChineseWordInfo(matchedText,matchedText));
            }
            @Override
            public void nextMonosyllable(String matchedSymbol)
            {
                String log = "monosyllable: "+matchedSymbol;
                mNineKeyboardTool.pinyinList.add(matchedSymbol);
            }
        });
        String log = "sessionBegin code="+code;
        return code;
    }
    public int endSession()
    {
        // Creates an engine if none exists, so sessionEnd always runs on a non-null object.
        if(kbInstance == null)
            kbInstance = new BallerKB();
        return kbInstance.sessionEnd();
    } 
    
    /**
     * The system data name is served from the raw resource finger_kb and every other name from
     * disk. The size comes from available() and is filled by one read call; any IOException,
     * including a missing file, yields null.
     */
    public byte[] readFile(String filename){
        File file = new File(filename);
        byte[] data = null;
        try{
            InputStream in = filename.equals(mSystemDataFile) ? this.context.getResources().openRawResource(R.raw.finger_kb) : new FileInputStream(file);
            DataInputStream dis=new DataInputStream(in);
            int l = dis.available();
            data = new byte[l];
            dis.read(data);
            dis.close();
            String log="read file "+filename +" success. size "+l;
            return data;
        } catch ( IOException e ) {
            String error = "read file "+filename +" failed("+e.toString()+")";
            return null;
        }
    }
    /**
     * Opens the file for writing, replacing its contents, and writes the whole array. Open and
     * write failures return silently, so the caller gets no signal.
     */
    public void writeFile(String filename, byte[] data) {
        File file = null;
        FileOutputStream fos = null;
        try {
            file = new File(filename);
            fos = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            return;
        }
        try {
            fos.write(data);
        } catch (IOException e) {
            String error = "write file "+filename +" failed";
        }
    }
    /**
     * Returns both layouts to idle: clears the 26-key strings, the state, the candidate lists, the
     * chosen-word stack and the nine-key tool.
     */
    public void resetInput(){
        this.inputSymbol="";
        this.displaySymbol="";
        this.matchSymbol="";
        this.selectedText="";
        this.putParam="";
        this.chineseInputState = IDLE_STATE;
        this.chinese2pinyin.clear();
        this.chineseWordInfoList.clear();
        this.chineseSelectedWordsStack.clear();
        this.mNineKeyboardTool.Reset();
    }
    
    /**
     * Sends the tool's put strings with an empty first argument and returns at once on a nonzero
     * code, leaving the display untouched. If unmatched keys remain, syllable then fills
     * pinyinList. The display is rebuilt last, so on success the result is 0.
     */
    public int NineInput(BallerKB kbInstance2){
    	String log = "NineInput  mInputSymbolForSDKPut:"+this.mNineKeyboardTool.mInputSymbolForSDKPut+"\tmSelectTextForSDKPut:"+ this.mNineKeyboardTool.mSelectTextForSDKPut
    			+"\tmMatchedSymbolForSDKPut:"+this.mNineKeyboardTool.mMatchedSymbolForSDKPut+"\tmInputSymbolForSDKSyllable:"+this.mNineKeyboardTool.mInputSymbolForSDKSyllable
    			+"\tmMatchingMonosyllable:"+this.mNineKeyboardTool.mMatchingMonosyllable+"\tmMatchedSymbolCount:"+this.mNineKeyboardTool.mMatchedSymbolCount
    			+"\tmOriginalInputSymbol:"+this.mNineKeyboardTool.mOriginalInputSymbol;
    	int code = kbInstance2.put("", this.mNineKeyboardTool.mInputSymbolForSDKPut, this.mNineKeyboardTool.mSelectTextForSDKPut,this.mNineKeyboardTool.mMatchedSymbolForSDKPut);
        String log2 = "NineInput mInputSymbolForSDKPut: "+this.mNineKeyboardTool.mInputSymbolForSDKPut;
        if (code != 0)
        {
            String error = "call put failed "+code;
            return code;
        }    	
        String log3 = "获取候选拼音: "+this.mNineKeyboardTool.mInputSymbolForSDKSyllable;
    	if(!this.mNineKeyboardTool.mInputSymbolForSDKSyllable.isEmpty())//调用syllable获取联想拼音
        {
        	code = kbInstance2.syllable(this.mNineKeyboardTool.mInputSymbolForSDKSyllable);
        	if (code != 0)
             {
                 String error = "call syllable failed "+code;
                 return code;
             }
        }
        
		// Runs after put, so the first candidate it reads belongs to the current input.
		this.mNineKeyboardTool.parseDisplayString();
		return code;
    }
    /**
     * Candidate or chosen word paired with the pinyin it matched; association words repeat the
     * word in place of pinyin.
     */
    public class ChineseWordInfo
    {
    	public String splString;//拼音串
    	public String chineseWord;//中文词语
    	public ChineseWordInfo(String splString,String chineseWord)
    	{
    		this.splString = splString;
    		this.chineseWord = chineseWord;
    	}
    }
    
    /**
     * One segment of nine-key input: its start offset, its pinyin, and for chosen words the chosen
     * text.
     */
    public class SymbolInfo
    {
    	public int mBeginPos;
    	public String mSymbol;
    	public String mText;
    };
	
    /**
     * Tracks nine-key input as the raw key string plus chosen words (mMatchedSymbol) and fixed
     * syllables (mMonosyllable), and derives from them the put and syllable strings sent to the
     * engine. Each pinyin letter stands for one key, so pinyin lengths double as key counts.
     */
    public class NineKeyboardTool
    {
        public String mLogTag="BallerSDK";
        
    	public String mOriginalInputSymbol = "";
    	/**
    	 * Fixed syllables joined, each followed by an apostrophe.
    	 */
    	public String mMatchingMonosyllable = "";
    	/**
    	 * Raw keys with each fixed syllable's keys replaced by the syllable plus an apostrophe,
    	 * e.g. 64426 with ni fixed becomes ni'426.
    	 */
    	public String mInputSymbolForSDKPut = "";
    	public String mSelectTextForSDKPut = "";
    	public String mMatchedSymbolForSDKPut = "";
    	/**
    	 * Keys not yet covered by a word or a syllable; NineInput sends them to syllable when not
    	 * empty.
    	 */
    	public String mInputSymbolForSDKSyllable = "";    	
    	
    	/**
    	 * Keys covered by chosen words and fixed syllables; new entries start at this offset.
    	 */
    	public int mMatchedSymbolCount;
    	
    	public List<SymbolInfo> mMonosyllable = new ArrayList<SymbolInfo>();
    	public List<SymbolInfo> mMatchedSymbol = new ArrayList<SymbolInfo>();
    	
    	public List<SymbolInfo> mSelectedWordSymbolList = new ArrayList<SymbolInfo>();
    	/**
    	 * Keys consumed by selections, used as the offset into mOriginalInputSymbol where the
    	 * unmatched keys begin.
    	 */
    	public int mSelectedSymbolCount = 0;
    	public List<String> pinyinList = new ArrayList<String>();
    	/**
    	 * Starts at mMatchedSymbolCount and returns the end of the last syllable starting at or
    	 * after that count: count 2 with a syllable at 2 of length 3 gives 5, and with no such
    	 * syllable it gives 2.
    	 */
    	private int UnmatchedPos(){
    		int unmatchedPos = mMatchedSymbolCount;
    		for(int i=0;i<mMonosyllable.size();i++){
    			SymbolInfo si=mMonosyllable.get(i);
    			if(si.mBeginPos>=mMatchedSymbolCount){
    				unmatchedPos=si.mSymbol.length()+si.mBeginPos;
    			}
    		}
    		return unmatchedPos;
    	}
    	/**
    	 * Empties keys, derived strings, lists and counts for a new composition; callers clear
    	 * pinyinList themselves.
    	 */
    	public void Reset(){

    		mOriginalInputSymbol = "";
        	mMatchingMonosyllable = "";    		
        	mInputSymbolForSDKPut = "";
        	mInputSymbolForSDKSyllable = "";
        	mMatchedSymbolForSDKPut = "";
        	mSelectedSymbolCount = 0;
    		
    		mSelectedWordSymbolList.clear();
    		
    		mMonosyllable.clear();
    		mMatchedSymbol.clear();
    		
    		mMatchedSymbolCount = 0;
    	}
    	/**
    	 * The key goes to all three strings so both put and syllable see it.
    	 */
    	public void AddInputSymbol(String symbol){
    		String log="-----------------------------------------press symbol "+symbol;
    		mOriginalInputSymbol += symbol;
    		mInputSymbolForSDKPut += symbol;
    		mInputSymbolForSDKSyllable += symbol;   		
    	}
    	/**
    	 * Records the word in mMatchedSymbol, which feeds the put strings and the display, and in
    	 * mSelectedWordSymbolList, both at mMatchedSymbolCount, and advances both counts by the
    	 * pinyin length. For keys 64426 and pinyin ni, syllable input becomes 426 unless the put
    	 * input ends in an apostrophe, in which case it is emptied.
    	 */
    	public void SelectCandidateWords(String text, String symbol){
    		String log="-----------------------------------------select candidate matched_symbol:"+symbol+"\tselect_text:"+text;
    		SymbolInfo info01;
    		for(SymbolInfo info:this.mMonosyllable)
    		{
    			log="-----------------------------------------select symbol:"+info.mSymbol;
    		}
    		    		
    		info01 = new SymbolInfo();
    		info01.mBeginPos = this.mMatchedSymbolCount;
    		info01.mSymbol=symbol;
    		info01.mText=text;
    		mMatchedSymbol.add(info01);
    		
    		info01 = new SymbolInfo();
    		info01.mBeginPos = this.mMatchedSymbolCount;
    		info01.mSymbol=symbol;
    		info01.mText=text;
    		mSelectedWordSymbolList.add(info01);
    		    		
    		this.mSelectedSymbolCount+=symbol.length();
    		this.mMatchedSymbolCount+=symbol.length();
    		
        	mSelectTextForSDKPut+=text;
    		mMatchedSymbolForSDKPut+=symbol;
    		if(!this.mInputSymbolForSDKPut.endsWith("'"))
    			mInputSymbolForSDKSyllable = this.mOriginalInputSymbol.substring(this.mSelectedSymbolCount);
    		else
    			mInputSymbolForSDKSyllable="";
    		log="-----------------------------------------select candidate mInputSymbolForSDKPut:"+mInputSymbolForSDKPut;
    	}
    	/**
    	 * Fixes a syllable over the next keys and splices it with an apostrophe into the put
    	 * input.
    	 */
    	public void SelectMonosyllable(String symbol){

    		String log="-----------------------------------------select monosyllable "+symbol+"\tmInputSymbolForSDKPut:"+mInputSymbolForSDKPut;
    		SymbolInfo info00 = new SymbolInfo();
    		info00.mSymbol=symbol;
    		mSelectedWordSymbolList.add(info00);
    		
    		mMatchingMonosyllable+=symbol;
    		mMatchingMonosyllable+="'";    		
    		// mMatchedSymbolCount is advanced here, so UnmatchedPos() below gives this entry's end,
    		// and its mBeginPos is that end less the symbol.
    		this.mMatchedSymbolCount+=symbol.length();
    		
    		// The insertion point is just after the last apostrophe in the put input, or
    		// mSelectedSymbolCount if that is larger; with none and nothing chosen it is 0.
    		int lastIndex = this.mInputSymbolForSDKPut.lastIndexOf('\'');
    		if(lastIndex>0){
    			lastIndex=lastIndex+1;
    		}
    		lastIndex = Math.max(lastIndex, mSelectedSymbolCount);
    		if(lastIndex==-1)
    			lastIndex=0;
    		// For keys 64426 and syllable ni from offset 0: syllable input becomes 426, head is
    		// empty, tail is 426, and the put input becomes ni'426.
    		this.mInputSymbolForSDKSyllable = this.mOriginalInputSymbol.substring(symbol.length()+this.mSelectedSymbolCount);
    		String head = mInputSymbolForSDKPut.substring(0, lastIndex);
    		String tail = mInputSymbolForSDKPut.substring(symbol.length()+lastIndex);
    		mInputSymbolForSDKPut = head + symbol + "'" + tail;
    		
    		log="-----------------------------------------select head:"+head+"\ttail:"+tail+"\tlastIndex:"+lastIndex+"\tmonosyllable:"+symbol+"\tmSelectedSymbolCount:"+mSelectedSymbolCount;
    		log="-----------------------------------------select monosyllable:"+symbol+"\tmInputSymbolForSDKPut:"+mInputSymbolForSDKPut+"\tmInputSymbolForSDKSyllable:"+mInputSymbolForSDKSyllable;
  	
    		info00 = new SymbolInfo();
    		info00.mSymbol=symbol;
    		info00.mBeginPos = this.UnmatchedPos() - symbol.length();
    		mMonosyllable.add(info00);
    		
    		// Counted after UnmatchedPos, so the new entry's start comes from the counts before
    		// this selection.
    		this.mSelectedSymbolCount+=symbol.length();
    	}
    	/**
    	 * Drops the last key and the last chosen word and lowers mMatchedSymbolCount; with fewer
    	 * than two keys it resets instead. Unlike InputBackspace it does not rebuild the put
    	 * strings.
    	 */
    	public void backSpace(){
    		if(mOriginalInputSymbol.length()<2){
    			this.Reset();
    			return;
    		}
    		mOriginalInputSymbol = mOriginalInputSymbol.substring(0, mOriginalInputSymbol.length()-1);

    		if(mMatchedSymbol.size()>0){
    			SymbolInfo info01 = mMatchedSymbol.get(mMatchedSymbol.size()-1);
    			mMatchedSymbol.remove(mMatchedSymbol.size()-1);
    			this.mMatchedSymbolCount-=info01.mSymbol.length();
    		}
    		else{
    			int size = mMonosyllable.size();
    		}
    	}
        /**
         * Rebuilds the outer displaySymbol as chosen word texts, then each fixed syllable with an
         * apostrophe, then the first candidate's pinyin after its last apostrophe: candidate
         * ni'hao adds hao, and pinyin without one is added whole.
         */
        private void parseDisplayString()
        {
            displaySymbol = "";
            for(SymbolInfo info : this.mMatchedSymbol)
            {
                displaySymbol+=info.mText;
            }
            for(SymbolInfo info : this.mMonosyllable)
            {
                displaySymbol+=info.mSymbol+"'";
            }
            if(!chineseWordInfoList.isEmpty()){
                String oneChineseWordString = chineseWordInfoList.get(0).splString;
            	int sep = oneChineseWordString.lastIndexOf("'");
            	displaySymbol+=oneChineseWordString.substring(sep+1);
            	String test="displaySymbol=="+displaySymbol;
            }
        }
    	/**
    	 * Drops the last key, then removes trailing monosyllables whose end is not before the new
    	 * length. It then removes trailing selected words whose end is not before the length with
    	 * apostrophes added. Removed syllables and words lower mMatchedSymbolCount and
    	 * mSelectedSymbolCount, and removed syllables come off mMatchingMonosyllable. An empty input
    	 * is a no-op.
    	 */
    	public void InputBackspace(){
    		SymbolInfo sinfo;
    		String log="InputBackspace  mInputSymbolForSDKPut:"+this.mInputSymbolForSDKPut+"\tmSelectTextForSDKPut:"+ this.mSelectTextForSDKPut
        			+"\tmMatchedSymbolForSDKPut:"+this.mMatchedSymbolForSDKPut+"\tmInputSymbolForSDKSyllable:"+this.mInputSymbolForSDKSyllable
        			+"\tmMatchingMonosyllable:"+this.mMatchingMonosyllable+"\tmMatchedSymbolCount:"+this.mMatchedSymbolCount
        			+"\tmOriginalInputSymbol:"+this.mOriginalInputSymbol;

    		if(mOriginalInputSymbol.isEmpty()) return;
    		mOriginalInputSymbol = mOriginalInputSymbol.substring(0, mOriginalInputSymbol.length()-1);
    		int currentInputSymbolLength = mOriginalInputSymbol.length();
    		ListIterator<SymbolInfo> it = mMonosyllable.listIterator(mMonosyllable.size());
    		log="InputBackspace mMonosyllable.size():"+mMonosyllable.size()+"\t currentInputSymbolLength:"+currentInputSymbolLength; 
    		while(it.hasPrevious()){
    			sinfo = it.previous();
    			log="InputBackspace item mSymbol:"+sinfo.mSymbol+"\tmText:"+sinfo.mText+"\tmBeginPos"+sinfo.mBeginPos; 
    			// A syllable stays if it ends before the new key count: ni at 0 (end 2) survives
    			// when 64426 shrinks to 4 keys.
    			if(sinfo.mBeginPos+sinfo.mSymbol.length()<currentInputSymbolLength){
    				break;
    			}
    			// Removes the syllable and its trailing apostrophe, hence length plus one
    			// characters, from the end.
    			mMatchingMonosyllable = mMatchingMonosyllable.substring(0, mMatchingMonosyllable.length()-sinfo.mSymbol.length()-1);
    			mMatchedSymbolCount-=sinfo.mSymbol.length();
    			mSelectedSymbolCount-=sinfo.mSymbol.length();
    			it.remove();
    		}
    		
    		//补上单音节分隔符后的长度，用于剔除末尾失效的已选词
    		StringBuilder sb = new StringBuilder(mOriginalInputSymbol);
    		SymbolInfo pinfo;
    		// Works right to left so earlier start offsets stay valid while each splice lengthens
    		// the string by one.
    		for(int i = mMonosyllable.size()-1;i>=0;i--){
    			pinfo=mMonosyllable.get(i);
    			sb.replace(pinfo.mBeginPos, pinfo.mBeginPos+pinfo.mSymbol.length(), pinfo.mSymbol+"'");
    		}
    		int unmatchLen = sb.toString().length();
    		// Words are checked against the length with apostrophes, measured after stale
    		// syllables were removed.
    		for(it=mMatchedSymbol.listIterator(mMatchedSymbol.size());it.hasPrevious();){
    			sinfo = it.previous();
    			if(sinfo.mBeginPos+sinfo.mSymbol.length()<unmatchLen){
    				break;
    			}
    			mMatchedSymbolCount-=sinfo.mSymbol.length();
    			mSelectedSymbolCount-=sinfo.mSymbol.length();
    			it.remove();
    		}
    		// Rebuilds every derived string from the surviving keys, syllables and words.
    		this.ResetInputSymbols();
    	}
    	/**
    	 * Rebuilds the put input by splicing syllables, joins word texts and pinyin, and takes the
    	 * syllable input after the prefix they cover: keys 64426 with ni fixed give ni'426, and
    	 * skipping the three characters of ni' leaves 426.
    	 */
    	private void ResetInputSymbols(){
    		StringBuilder sb = new StringBuilder(mOriginalInputSymbol);
    		
    		SymbolInfo pinfo;
    		for(int i = mMonosyllable.size()-1;i>=0;i--){
    			pinfo=mMonosyllable.get(i);
    			sb.replace(pinfo.mBeginPos, pinfo.mBeginPos+pinfo.mSymbol.length(), pinfo.mSymbol+"'");
    		}
    		mInputSymbolForSDKPut = sb.toString();
    		
    		mSelectTextForSDKPut = "";
    		mMatchedSymbolForSDKPut = "";
    		for(int i=0;i<mMatchedSymbol.size();i++){
    			SymbolInfo si= mMatchedSymbol.get(i);
    			mSelectTextForSDKPut+=si.mText;
    			mMatchedSymbolForSDKPut+=si.mSymbol;
    		}    		
    		mInputSymbolForSDKSyllable = mInputSymbolForSDKPut.substring(mMatchedSymbolForSDKPut.length()+this.mMatchingMonosyllable.length());
    		// Strips leading apostrophes so syllable lookup starts at a key.
    		while(!mInputSymbolForSDKSyllable.isEmpty() && '\''==mInputSymbolForSDKSyllable.charAt(0)){
    			mInputSymbolForSDKSyllable = mInputSymbolForSDKSyllable.substring(1);
    		}
    		String log = "mOriginalInputSymbol:"+this.mOriginalInputSymbol+"\tmSelectTextForSDKPut:"+ this.mSelectTextForSDKPut
        			+"\tmMatchedSymbolForSDKPut:"+this.mMatchedSymbolForSDKPut+"\tmInputSymbolForSDKSyllable:"+this.mInputSymbolForSDKSyllable
        			+"\tmMatchingMonosyllable:"+this.mMatchingMonosyllable;
    	}
    }
};
