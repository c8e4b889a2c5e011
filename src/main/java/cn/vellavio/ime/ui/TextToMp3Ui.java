package cn.vellavio.ime.ui;

import androidx.databinding.BaseObservable;

/** The text-to-audio screen's binding variable; none of its views reads from it. */
public class TextToMp3Ui extends BaseObservable {
}
