/*
 * Declares the SDK's numeric result codes as public static final int constants and nothing else:
 * no lookup, mapping or message text is attached, so callers compare a returned int against these
 * names. Zero means success, and every other code is a positive five-digit value whose leading
 * digits mark a family: 10xxx license checks, 12xxx request data, 14xxx SDK state and shared
 * memory, 15xxx HTTP, 19xxx websocket, 20xxx audio decoding, 50xxx request format, 51xxx web
 * service, 60xxx organisation, app and ability records, 62xxx JNI and 90xxx internal. The comment
 * headings do not always match those ranges, so find a code by its value, not by the section it
 * sits in.
 */
package com.jaltazo.sdk.common;

/**
 * 错误码定义
 */
public class BallerErrorCode {
    /**
     * Zero is the only success value, because every other constant here is non-zero. These are
     * compile-time constant ints, so javac copies their values into each class that reads them,
     * and a changed value takes effect there only after those classes are recompiled.
     */
    public static final int BALLER_SUCCESS = 0;

    /**
     * 授权数据校验错误
     */
    public static final int BALLER_ERR_LICENSE_FILE_INVALID = 10001;     //授权文件无效
    /**
     * License-check codes fill 10001 to 10048 with no gaps but are not declared in numeric order:
     * 10016 to 10019 appear after 10048, and pairs such as 10031 and 10032 are swapped. Check the
     * whole block before picking a value; 10049 is the next unused number in this family.
     */
    public static final int BALLER_ERR_INV_LICENSE = 10002;              //非法授权
    public static final int BALLER_ERR_AUTH_EXPIRED = 10003;             //授权已过期
    public static final int BALLER_ERR_AUTH_NO_START = 10004;            //授权能力未开通
    public static final int BALLER_ERR_ABILITY_NO_AUTH = 10005;         //能力未开通或未部署
    public static final int BALLER_ERR_MACHINE_NO_AUTH = 10006;         //指定设备序列号未开通
    public static final int BALLER_ERR_RESULT_LIMIT = 10007;          //接口返回结果数量超过了授权限制
    public static final int BALLER_ERR_CONCURRENCY_LIMIT = 10008;       //并发数量超过了授权限制
    public static final int BALLER_ERR_CALL_INTERVAL_LIMIT = 10009;        //调用接口时间间隔小于限制值
    public static final int BALLER_ERR_WAKE_WORD_NUMBER_LIMIT = 10010;    //唤醒词数量超过了授权限制
    public static final int BALLER_ERR_HARDWARE_LIMIT = 10011;        //硬件平台受限
    public static final int BALLER_ERR_INPUT_MODE_LIMIT = 10012;          //输入模式未申请
    public static final int BALLER_ERR_SESSION_MODE_LIMIT = 10013;        //会话类型未申请
    public static final int BALLER_ERR_AUTH_TERMINATION = 10014;         //授权已终止
    public static final int BALLER_ERR_VAD_NO_AUTH = 10015;                //VAD功能未授权
    /**
     * 10020 and 10027 share the same description, encryption of license data failed, yet they are
     * distinct values, so only the value and the constant name tell them apart.
     */
    public static final int BALLER_ERR_LICENSE_ENCRYPT_FAILED = 10020;    //授权数据加密失败
    public static final int BALLER_ERR_LICENSE_SAVE_FAILED = 10021;       //授权数据保存失败
    public static final int BALLER_ERR_TIMING = 10022;                    //授权条目不在授权时间内
    public static final int BALLER_ERR_TIMING_FAILED_TOO_MANY_TIMES = 10023; //同一条目鉴权失败次数达到最大值
    public static final int BALLER_ERR_CLOUD_METERING_FAILED_TOO_MANY_TIMES = 10024; //同一条目云端计量失败次数达到最大值
    public static final int BALLER_ERR_GET_PROCESS_INFO_FAILED = 10025;   //获取进程信息失败
    public static final int BALLER_ERR_VIRTUAL_MACHINE_UN_SUPPORT = 10026;//虚拟机不支持授权
    public static final int BALLER_ERR_DATA_ENCRYPT_FAILED = 10027;       //授权数据加密失败
    public static final int BALLER_ERR_DATA_DECRYPT_FAILED = 10028;       //授权数据解密失败
    public static final int BALLER_ERR_CALL_MODE_LIMIT = 10029;           //调用模式未授权
    public static final int BALLER_ERR_LANGUAGE_LIMIT = 10030;            //语种未授权
    /**
     * Declared before 10031 though its value is one higher; declaration order carries no meaning
     * for these constants.
     */
    public static final int BALLER_ERR_SAMPLE_FORMAT_LIMIT = 10032;       //采样位数授权受限
    public static final int BALLER_ERR_AUDIO_FORMAT_LIMIT = 10031;        //音频格式授权受限
    /**
     * Likewise 10034 is declared ahead of 10033.
     */
    public static final int BALLER_ERR_DYNAMIC_CORRECTION_LIMIT = 10034;  //不支持热词动态纠正
    public static final int BALLER_ERR_RESOURCE_PACK_DISABLE = 10033;     //资源包已禁用
    public static final int BALLER_ERR_SERVICE_TYPE_LIMIT = 10035;        //服务类型限制
    public static final int BALLER_ERR_NO_LICENSE = 10036;                //没有可用的授权信息
    public static final int BALLER_ERR_NO_AVAILABLE_PACK = 10037;         //没有可用的资源包
    public static final int BALLER_ERR_PACK_NO_START = 10038;              //资源包未启动
    public static final int BALLER_ERR_PACK_TERMINATION = 10039;              //资源包已经终止
    public static final int BALLER_ERR_PACK_ID_TOO_LONG = 10040;              //资源包id 超过最大长度
    public static final int BALLER_ERR_DYNAMIC_CONCURRENCY_LIMIT = 10041;              //动态并发授权失效
    public static final int BALLER_ERR_MULTI_VERSION = 10042;              //接口多版本不能混用
    public static final int BALLER_ERR_PACK_NOT_EXIST = 10043;              //服务不存在
    public static final int BALLER_ERR_LABEL_FLOW_LIMITED = 10044;              //标注流程受限
    public static final int BALLER_ERR_ABILITY_UN_SUPPORT = 10045;              //能力不支持
    public static final int BALLER_ERR_SLICE_MODE_UN_SUPPORT = 10046;              //不支持二次切分
    public static final int BALLER_ERR_INTERFACE_UN_MATCH = 10047;              //接口类型不匹配
    public static final int BALLER_ERR_KEYBOARD_MODE_LIMIT = 10048;              //键鼠模式不支持

    /**
     * These four upload limits, per cycle and per day, fill the 10016 to 10019 slot of the license
     * family even though they are written after 10048.
     */
    public static final int BALLER_ERR_PUT_ONCE_CYCLE_SIZE_LIMIT = 10016; //单周期上传音频时长超过最大值
    public static final int BALLER_ERR_GET_DEVICE_INFO_FAILED = 10017; //获取设备信息失败
    public static final int BALLER_ERR_PUT_TOTAL_SIZE_LIMIT = 10018; //当天已上传音频总时长已达到最大值
    public static final int BALLER_ERR_PUT_TIMES_LIMIT = 10019; //当天已上传音频个数已经达到最大值

    /**
     * 请求数据校验错误
     */
    public static final int BALLER_ERR_PARAM_INVALID = 12001;//参数非法
    /**
     * Request-data codes start at 12001 just above. In 12001 to 12034 the single value not
     * assigned anywhere is 12026; 12027 is declared further down under the web-service heading, so
     * a search limited to this block misses it.
     */
    public static final int BALLER_ERR_SESSION_ID_INVALID = 12002;//sessionId非法
    public static final int BALLER_ERR_NO_RESOURCE_DIR = 12003;//资源目录未设置
    public static final int BALLER_ERR_WAKEUP_WORD_INVALID = 12004;//唤醒词参数非法
    public static final int BALLER_ERR_ABILITY_UN_KNOW = 12005;//不支持的能力
    public static final int BALLER_ERR_PARAM_UN_SUPPORT = 12006;//参数不支持
    public static final int BALLER_ERR_RESOURCE_FILE_MISS = 12007;//资源文件缺失
    public static final int BALLER_ERR_RESOURCE_FILE_MISMATCH = 12008;//资源目录没有匹配的资源文件
    public static final int BALLER_ERR_RESOURCE_FILE_BROKEN = 12009;//资源文件损坏
    public static final int BALLER_ERR_CPU_MEM = 12010;//CPU变量内存错误
    public static final int BALLER_ERR_GPU_MEM = 12011;//GPU变量内存错误
    public static final int BALLER_ERR_NO_GPU = 12012;//不支持GPU
    public static final int BALLER_ERR_HARDWARE_INVALID = 12013;//不支持的硬件平台
    public static final int BALLER_ERR_SAMPLE_RATE_INVALID = 12014;//采样率错误
    public static final int BALLER_ERR_SAMPLE_SIZE_INVALID = 12015;//采样大小错误
    public static final int BALLER_ERR_ENGINE_TYPE_INVALID = 12016;//引擎类型参数无效
    public static final int BALLER_ERR_ENGINE_TYPE_NO_SUPPORT = 12017;//不支持的引擎类型
    public static final int BALLER_ERR_ENGINE_TYPE_NO_AUTH = 12018;//未授权的引擎类型
    public static final int BALLER_ERR_INPUT_MODE_INVALID = 12019;//输入模式填写错误
    public static final int BALLER_ERR_LOG_LEVEL = 12020;//日志等级填写错误
    public static final int BALLER_ERR_DATA_LEN_INVALID = 12021;//数据长度非法
    public static final int BALLER_ERR_VAD = 12022;//VAD错误
    public static final int BALLER_ERR_ORG_ID_INVALID = 12023;//组织id 无效
    public static final int BALLER_ERR_APP_ID_INVALID = 12024;//应用id 无效
    public static final int BALLER_ERR_APP_KEY_INVALID = 12025;//应用key 无效
    /**
     * 12029 is written before 12028, and 12032 appears last in this block although it falls
     * between 12031 and 12033; the values still form a continuous run.
     */
    public static final int BALLER_ERR_AUDIO_FORMAT_INVALID = 12029;//不支持的音频格式
    public static final int BALLER_ERR_LANGUAGE_INVALID = 12028; //语种参数非法
    public static final int BALLER_ERR_DOMAIN_INVALID = 12030;//领域参数非法
    public static final int BALLER_ERR_PUNCTUATION = 12031; //标点参数非法
    public static final int BALLER_ERR_VAD_STATUS_CONFLICTING = 12033; //VAD状态冲突
    public static final int BALLER_ERR_SESSION_MODE_INVALID = 12034;//会话模式非法
    /**
     * Closes the request-data run; the next free value in this family is 12035.
     */
    public static final int BALLER_ERR_SAMPLE_FORMAT_INVALID = 12032; //采样格式非法




    /**
     * 权限校验错误
     */
    public static final int BALLER_ERR_REQUEST_STAFF_ROLE_INVALID = 60001;//企业开发者角色参数非法
    /**
     * The 60xxx codes run continuously from 60001 to 60021, although their heading reads as
     * permission checks and the names refer to organisation, app, ability and device records.
     */
    public static final int BALLER_ERR_ORG_NAME_INVALID = 60002;//企业名称非法
    public static final int BALLER_ERR_ORG_NAME_ALREADY_EXIST = 60003;//企业名称已经存在
    public static final int BALLER_ERR_CREATE_ORG_INFO_FAILED = 60004;//创建企业信息失败
    public static final int BALLER_ERR_MODIFY_ORG_INFO_FAILED = 60005;//修改企业信息失败
    public static final int BALLER_ERR_QUERY_ORG_INFO_FAILED = 60006;//查询企业信息失败
    public static final int BALLER_ERR_QUERY_ORG_APPS_FAILED = 60007;//查询企业下APP信息失败
    public static final int BALLER_ERR_CREATE_APP_INFO_FAILED = 60008;//创建APP信息失败
    public static final int BALLER_ERR_QUERY_APP_INFO_FAILED = 60009;//查询APP信息失败
    public static final int BALLER_ERR_ADD_ABILITY_INFO_FAILED = 60010;//添加能力信息失败
    public static final int BALLER_ERR_MODIFY_ABILITY_INFO_FAILED = 60011;//修改能力信息失败
    public static final int BALLER_ERR_QUERY_ABILITY_INFO_FAILED = 60012;//查询能力信息失败
    public static final int BALLER_ERR_ADD_PREORDER_DEVICE_FAILED = 60013;//创建预占机器失败
    public static final int BALLER_ERR_PREORDER_DEVICE_INFO_INVALID = 60014;//预占机器参数错误
    public static final int BALLER_ERR_GENERATE_ORG_ID_FAILED = 60015;//生成组织ID失败
    public static final int BALLER_ERR_GENERATE_APP_ID_FAILED = 60016;//生成应用ID失败
    /**
     * 60017 to 60020 carry no description, so their meaning rests on the names alone.
     */
    public static final int BALLER_ERR_QUERY_ABILITY_TERMINAL_TIME_FAILED = 60017;
    public static final int BALLER_ERR_QUERY_ABILITY_TOTAL_PUT_SIZE_LIMIT_FAILED = 60018;
    public static final int BALLER_ERR_QUERY_ABILITY_PUT_ONCE_SIZE_LIMIT_FAILED = 60019;
    public static final int BALLER_ERR_MODIFY_APP_INFO_FAILED = 60020;
    public static final int BALLER_ERR_APP_NAME_INVALID = 60021; //应用名称非法


    /**
     * 请求格式校验错误
     */
    public static final int BALLER_ERR_REQUEST_TIME_MISS = 50001;//请求时间戳缺失
    /**
     * Request-format codes form the unbroken run 50001 to 50013, the only 50xxx values in the
     * file, so a new one would take 50014.
     */
    public static final int BALLER_ERR_REQUEST_EXPIRES = 50002;//请求已过期
    public static final int BALLER_ERR_REQUEST_HEADER_PARAM_MISS = 50003;//请求头参数缺失
    public static final int BALLER_ERR_REQUEST_HEADER_PARAM_INVALID = 50004;//请求头参数错误
    public static final int BALLER_ERR_REQUEST_CHECK_SUM_MISS = 50005;//校验和缺失
    public static final int BALLER_ERR_REQUEST_CHECK_SUM_NOT_MATCH = 50006;//校验和错误
    public static final int BALLER_ERR_REQUEST_DEVICE_INFO_INVALID = 50007;//设备信息错误
    public static final int BALLER_ERR_REQUEST_BODY_FORMAT_INVALID = 50008;//请求体格式错误
    public static final int BALLER_ERR_REQUEST_ORG_ID_NOT_MATCH = 50009;//企业ID不匹配
    public static final int BALLER_ERR_REQUEST_APP_ID_NOT_MATCH = 50010;//应用ID不匹配
    public static final int BALLER_ERR_REQUEST_APP_KEY_NOT_MATCH = 50011;//应用Key不匹配
    public static final int BALLER_ERR_REQUEST_PUT_TIMES_INVALID = 50012;//上传次数错误
    public static final int BALLER_ERR_REQUEST_PUT_TOTAL_SIZE_INVALID = 50013;//上传时长错误

    /**
     * web服务错误
     */
    public static final int BALLER_ERR_ABILITY_ID_INVALID = 12027;//能力ID错误
    /**
     * The 51xxx web-service codes start at 51014 and run without a gap to 51075, but the first few
     * are listed out of order, with 51017 ahead of 51015 and 51014, and 12027 just above sits
     * under this heading while belonging numerically to the request-data family.
     */
    public static final int BALLER_ERR_REQUEST_ID_INVALID = 51017;//请求id非法
    public static final int BALLER_ERR_APP_NOT_EXIST = 51015;//应用不存在
    public static final int BALLER_ERR_ORG_NOT_EXIST = 51014;//组织不存在
    public static final int BALLER_ERR_LICENSE_INFO_NOT_FOUND = 51016;//应用下的授权信息不存在
    public static final int BALLER_ERR_QUERY_REQUEST_STATUS_FAILED = 51018;//请求状态查询失败
    public static final int BALLER_ERR_QUERY_COMPUTING_SERVICE_FAILED = 51019;//查询算力服务信息失败
    public static final int BALLER_ERR_QUERY_COMPUTING_RESULT_FAILED = 51020;//拉取计算结果失败
    public static final int BALLER_ERR_COMPUTING_SERVICE_IS_BUSY = 51021;//计算服务正忙
    public static final int BALLER_ERR_COMPUTING_TASK_DISTRIBUTE_TIMEOUT = 51022;//算力服务任务分发超时
    public static final int BALLER_ERR_COMPUTING_TASK_DISTRIBUTE_FAILED = 51023;//算力服务任务分发失败
    public static final int BALLER_ERR_SESSION_CACHE_OVERLOAD = 51024;//会话缓存队列已满
    /**
     * Its description tells the caller to start the session again rather than carry on with the
     * current one.
     */
    public static final int BALLER_ERR_SESSION_STATUS_FAULT = 51025;//会话状态异常，需要重新启动会话
    public static final int BALLER_ERR_SESSION_TIME_OUT = 51026;//会话超时自动退出
    public static final int BALLER_ERR_COMPUTING_DATA_INVALID = 51027;//计算数据非法
    public static final int BALLER_ERR_CALLBACK_URL_INVALID = 51028;//回调地址格式错误
    public static final int BALLER_ERR_QUERY_SDK_CONCURRENCY_FAILED = 51029;//查询sdk并发数失败
    /**
     * Shares its description with 51029 above, and 51032 shares one with 51031; only the value and
     * name tell each pair apart.
     */
    public static final int BALLER_ERR_QUERY_SDK_CONCURRENCY_COUNTER_FAILED = 51030;//查询sdk并发数失败
    public static final int BALLER_ERR_SDK_CONCURRENCY_INVALID = 51031;//sdk并发数量过大
    public static final int BALLER_ERR_SDK_CONCURRENCY_COUNTER_INVALID = 51032;//sdk并发数量过大
    public static final int BALLER_ERR_QUERY_SDK_CONCURRENCY_USED_FAILED = 51033;//查询sdk使用并发数失败
    public static final int BALLER_ERR_ADD_SDK_CONCURRENCY_FAILED = 51034;//新增sdk使用并发数失败
    public static final int BALLER_ERR_REMOVE_SDK_CONCURRENCY_FAILED = 51035;//删除sdk使用并发数失败
    public static final int BALLER_ERR_UPDATE_SDK_CONCURRENCY_FAILED = 51036;//更新sdk使用并发数失败
    public static final int BALLER_ERR_WEB_SERVICE_IS_BUSY = 51037;//服务器正忙，请稍后重试
    public static final int BALLER_ERR_RECEIVE_DATA_TIME_OUT = 51038;//接收任务数据超时
    public static final int BALLER_ERR_RECEIVE_RESULT_TIME_OUT = 51039;//接收任务结果超时
    /**
     * Its description says the long-lived connection is gone and the authorization center must be
     * reconnected before further calls.
     */
    public static final int BALLER_ERR_CONNECTION_DISCONNECTED = 51040;//长连接连接已断开，需要重新连接授权中心
    public static final int BALLER_ERR_ABILITY_UPDATE_STATUS_FAILED = 51041;//能力更新失败
    /**
     * From here to 51075 the codes have no descriptions; the names are the only guide to their
     * meaning.
     */
    public static final int BALLER_ERR_QUERY_CALL_MODE_FAILED = 51042;
    public static final int BALLER_ERR_QUERY_PUT_TIMES_FAILED = 51043;
    public static final int BALLER_ERR_QUERY_CLOUD_CONCURRENCY_FAILED = 51044;
    public static final int BALLER_ERR_UPDATE_CLOUD_CONCURRENCY_FAILED = 51045;
    public static final int BALLER_ERR_UPDATE_PUT_SIZE_FAILED = 51046;
    public static final int BALLER_ERR_TASK_SIZE_OUT_OF_BOUNDS = 51047;
    public static final int BALLER_ERR_BUSINESS_PARAM_INVALID = 51048;
    public static final int BALLER_ERR_DATA_PARAM_INVALID = 51049;
    public static final int BALLER_ERR_IMAGE_MODE_INVALID = 51050;
    public static final int BALLER_ERR_REQUEST_TIME_INVALID = 51051;
    public static final int BALLER_ERR_CACHE_DATA_DISTRIBUTE_FAILED = 51052;

    public static final int BALLER_ERR_VAD_PARAM_INVALID = 51053;
    public static final int BALLER_ERR_REQUEST_ABORT = 51054;
    public static final int BALLER_ERR_SEND_COMPUTING_DATA_FAILED = 51055;
    public static final int BALLER_ERR_NO_FREE_VAD_HANDLE = 51056;
    public static final int BALLER_ERR_TASK_STATUS_INVALID = 51057;
    public static final int BALLER_ERR_TASK_STATUS_MISS = 51058;
    public static final int BALLER_ERR_VAD_PARAM2_INVALID = 51059;
    public static final int BALLER_ERR_PERMISSION_DENIED = 51060;
    public static final int BALLER_ERR_LICENSE_FORMAT_NOT_MATCH = 51061;
    public static final int BALLER_ERR_QUERY_LICENSE_FORMAT_FAILED = 51062;
    public static final int BALLER_ERR_SERVICE_TYPE_INVALID = 51063;
    public static final int BALLER_ERR_DYNAMIC_CORRECTION_INVALID = 51064;
    public static final int BALLER_ERR_COMPUTING_TIMEOUT = 51065;
    public static final int BALLER_ERR_QUERY_AUTH_VERSION_FAILED = 51066;
    public static final int BALLER_ERR_OPEN_PDF_FILE_FAILED = 51067;
    public static final int BALLER_ERR_SPLIT_PDF_FILE_FAILED = 51068;
    public static final int BALLER_ERR_REDISTRIBUTE_TASK = 51069;
    public static final int BALLER_ERR_SLICE_SERVICE_IS_BUSY = 51070;
    public static final int BALLER_ERR_SEND_DATA_TO_SLICE_FAILED = 51071;
    public static final int BALLER_ERR_SLICE_TASK_DISTRIBUTE_FAILED = 51072;
    public static final int BALLER_ERR_SLICE_TASK_DISTRIBUTE_TIMEOUT = 51073;
    public static final int BALLER_ERR_SEND_DATA_TO_COMPUTING_FAILED = 51074;
    public static final int BALLER_ERR_QUERY_SLICE_SERVICE_FAILED = 51075;



    /**
     * sdk调用错误
     */
    public static final int BALLER_ERR_MISS_LOGIN = 14002;//未登录
    /**
     * The SDK-call heading holds only 14002 and 14003; the rest of the 14xxx family, 14001 and
     * 14004 to 14016, is declared under the internal-exception heading near the end.
     */
    public static final int BALLER_ERR_MISS_SESSION_END = 14003;//session-end未调用


    /**
     * 识别
     */
    public static final int BALLER_ERR_DECODE_TASK_START_FAILED = 20001;//任务初始化失败
    /**
     * Decoding codes run without gaps from 20001 to 20015; 20015 has no description.
     */
    public static final int BALLER_ERR_DECODE_NO_AUDIO_STREAM = 20002;//没有音频流
    public static final int BALLER_ERR_DECODE_OPEN_DECODE_FAILED = 20003;//打开解码器失败
    public static final int BALLER_ERR_DECODE_READ_FRAME_FAILED = 20004;//读取帧失败
    public static final int BALLER_ERR_DECODE_FORMAT_UN_SUPPORT = 20005;//不支持的音频格式
    public static final int BALLER_ERR_DECODE_FAILED = 20006;//解码失败
    public static final int BALLER_ERR_DECODE_READ_SAMPLE_INFO_FAILED = 20007;//读取样本信息失败
    public static final int BALLER_ERR_DECODE_FORMAT_UN_MATCH = 20008;//写入音频格式与授权格式不匹配
    public static final int BALLER_ERR_DECODE_CACHE_OVERLOAD = 20009;//写入缓存已超过最大值
    public static final int BALLER_ERR_DECODE_SAMPLE_RATE_UN_MATCH = 20010;//采样率不匹配
    public static final int BALLER_ERR_DECODE_SAMPLE_FORMAT_INVALID = 20011;//错误的采样格式
    public static final int BALLER_ERR_DECODE_SAMPLE_FORMAT_UN_MATCH = 20012;//采样格式不匹配
    public static final int BALLER_ERR_DECODE_INIT_SWR_FAILED = 20013;//初始化swr失败
    public static final int BALLER_ERR_DECODE_SWR_FAILED = 20014;//swr转换失败
    public static final int BALLER_ERR_DECODE_PARAM_INVALID = 20015;

    /**
     * websocket 错误
     */
    public static final int BALLER_ERR_WEBSOCKET_ENDPOINT = 19001; //websocket无法获取连接点
    /**
     * Websocket codes run from 19001 to 19005, and 19005 has no description.
     */
    public static final int BALLER_ERR_WEBSOCKET_CONNECT = 19002; //websocket 连接失败
    public static final int BALLER_ERR_WEBSOCKET_DISCONNECT = 19003; //websocket连接已断开
    public static final int BALLER_ERR_WEBSOCKET_SEND = 19004;//websocket发送失败
    public static final int BALLER_ERR_WEBSOCKET_RESPONSE_FORMAT_INVALID = 19005;


    /**
     * http错误
     */
    public static final int BALLER_ERR_HTTP_REQUEST = 15001; //http 请求失败
    /**
     * HTTP codes run from 15001 to 15006; 15004 to 15006 are named for the response rather than
     * the request and have no description text.
     */
    public static final int BALLER_ERR_HTTP_TIME_OUT = 15002; //http 请求超时
    public static final int BALLER_ERR_HTTP_BUSY = 15003; //http 请求繁忙
    public static final int BALLER_ERR_HTTP_RESPONSE_EMPTY = 15004;
    public static final int BALLER_ERR_HTTP_RESPONSE_FORMAT_INVALID = 15005;
    public static final int BALLER_ERR_HTTP_RESPONSE_NOT_MATCH = 15006;


    /**
     * 内部异常
     */
    public static final int BALLER_ERR_INTERNAL = 90001;//内部异常
    /**
     * The internal-exception heading mixes two families: 90001 and 90002, then the 14xxx SDK-state
     * codes that follow, declared in no numeric order.
     */
    public static final int BALLER_ERR_SDK_CONCURRENCY_REPEAT_CHECK = 90002;//sdk 并发数重复检测
    public static final int BALLER_ERR_SHARE_MEMORY_CONFLICTING = 14010;//共享内存数据有冲突
    public static final int BALLER_ERR_READ_SHARE_MEMORY_FAILED = 14007;//读取共享内存失败
    public static final int BALLER_ERR_NO_RESULT = 14005;//没有可用的结果
    /**
     * Non-zero, yet by its description it reports that more results remain rather than a failure,
     * so a check of not equal to BALLER_SUCCESS alone counts it as an error.
     */
    public static final int BALLER_MORE_RESULT = 14004;//还有更多的结果
    public static final int BALLER_ERR_REPEAT_LOGIN = 14001;//重复登录
    public static final int BALLER_ERR_SHARE_MEMORY_CONTENT_INVALID = 14009;//共享内存数据非法
    public static final int BALLER_ERR_WRITE_SHARE_MEMORY_FAILED = 14008;//写入共享内存失败
    public static final int BALLER_ERR_TOO_MANY_PROCESS = 14011;//运行太多的进程，不支持
    /**
     * 14006 has no description; with 14001 through 14016 all assigned across this block and the
     * SDK-call block, the next free 14xxx value is 14017.
     */
    public static final int BALLER_ERR_SHARE_MEMORY_EMPTY = 14006;
    public static final int BALLER_ERR_LOCK_FILE_FAILED = 14012;
    public static final int BALLER_ERR_PROHIBIT_THE_NETWORK = 14013;
    public static final int BALLER_ERR_SHARE_MEMORY_OUT_OF_SPACE = 14014;
    public static final int BALLER_ERR_AUTH_CENTER_DISCONNECT = 14015;
    public static final int BALLER_ERR_MEC60_FAILED = 14016;


    /**
     * JNI-layer codes 62001 to 62005 sit under no heading and form their own 62xxx family,
     * separate from the 60xxx block above.
     */
    public static final int BALLER_ERR_JNI_PARAM_INVALID     = 62001;  //请求参数错误
    public static final int BALLER_ERR_JNI_SESSION_TRANSFORM_FAILED    = 62002;  //会话转换失败
    public static final int BALLER_ERR_JNI_SESSION_ID_INVALID = 62003;  //会话id无效
    public static final int BALLER_ERR_JNI_INIT_NETWORK_FAILED = 62004; //初始化网络模块失败
    /**
     * Last code in the file. Across all families the values are distinct, and 90002 is the
     * highest, so a returned int maps to at most one constant here.
     */
    public static final int BALLER_ERR_JNI_JAVA_VM_INVALID = 62005; //java虚拟机错误
}
