/*
 * Holds one reply as three nested levels. The top object carries a numeric code, a message, a
 * request id, an audio duration and a list of FlashResultBean results. Each result carries a
 * channel id, its full text and a list of SentenceListBean entries. Each entry holds one
 * sentence's text with its start time, end time and a speaker id. Fields are public and
 * uninitialized, so both lists are null until set and every int reads 0.
 */
package cn.vellavio.ime.bean;

import java.util.List;

public class SpeechRecBean {

    public int audio_duration;
    public int code;
    public String message;
    public String request_id;
    /**
     * A reader must check flash_result for null before iterating, because no default list is
     * created.
     */
    public List<FlashResultBean> flash_result;

    public int getAudio_duration() {
        return audio_duration;
    }

    public void setAudio_duration(int audio_duration) {
        this.audio_duration = audio_duration;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRequest_id() {
        return request_id;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public List<FlashResultBean> getFlash_result() {
        return flash_result;
    }

    public void setFlash_result(List<FlashResultBean> flash_result) {
        this.flash_result = flash_result;
    }

    public static class FlashResultBean {

        public int channel_id;
        public String text;
        /**
         * The per-sentence pieces of this result; the result's own text is a separate field from
         * the text in each entry, and nothing here keeps the two in step.
         */
        public List<SentenceListBean> sentence_list;

        public int getChannel_id() {
            return channel_id;
        }

        public void setChannel_id(int channel_id) {
            this.channel_id = channel_id;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public List<SentenceListBean> getSentence_list() {
            return sentence_list;
        }

        public void setSentence_list(List<SentenceListBean> sentence_list) {
            this.sentence_list = sentence_list;
        }

        public static class SentenceListBean {

            public int end_time;
            public int speaker_id;
            public int start_time;
            public String text;

            public int getEnd_time() {
                return end_time;
            }

            public void setEnd_time(int end_time) {
                this.end_time = end_time;
            }

            public int getSpeaker_id() {
                return speaker_id;
            }

            public void setSpeaker_id(int speaker_id) {
                this.speaker_id = speaker_id;
            }

            public int getStart_time() {
                return start_time;
            }

            public void setStart_time(int start_time) {
                this.start_time = start_time;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }
    }
}
