// Stand-in for ARouter's runtime (com.alibaba:arouter-api): turns objects passed between pages into text and back.
package com.alibaba.android.arouter.facade.service;

public interface SerializationService {
    String object2Json(Object instance);
}
