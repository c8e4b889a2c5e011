package cn.vellavio.ime.bean;

/**
 * 屏幕取词功能 实体类
 **/

public class ScreenTextFinderBean {
}
