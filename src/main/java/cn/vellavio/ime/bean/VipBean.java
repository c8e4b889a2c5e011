package cn.vellavio.ime.bean;

/** A VIP order's payment parameters, the same fields as any other order's. */
public class VipBean extends PayParamBean {
}
