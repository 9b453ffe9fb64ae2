/*
 * Collects the string constants shared by the app: absolute endpoint addresses of the portal's web
 * services, grouped by feature, plus a few Bundle keys. Screens build requests by appending to
 * these values. For example, the message list adds "/" + member id + "/" + cursor to
 * WODE_MSG_LIST, and the message detail adds "/" + ID + "/" + state to WODE_MSG_INFO. A trailing
 * "/" as in WXFW_NOT_ACCEPT_NUM1, or a trailing "id=" as in DC_CANTING_PIC_PREFIX, means the
 * argument is appended bare. Most other entries end without a separator, so callers supply their
 * own.
 */
package com.bravara.utils;

/**
 * 常量  ---保存一些网络访问地址，Bundle等的key
 * 
 *
 */
public class Constants {
	
	/**
	 * Every other address repeats this host literally instead of concatenating BASE_ADDRESS, so
	 * changing this value alone moves no endpoint; each constant that should follow must be edited
	 * too.
	 */
	public final static String BASE_ADDRESS = "http://campus-portal.example";
	
	/** 门户首页 ***/
	public final static String WELCOME = "http://campus-portal.example/dshwcf/DshApp/GetWapPic";
	
	/***门户登录******/
	/**获取我的应用设置**/
	public final static String APP_ARGS = "http://campus-portal.example/dshwcf/DshApp/GetAppSys";
	/**
	 * Login sits under a different service path from the endpoints around it, so host or path
	 * changes have to be checked per service group.
	 */
	public final static String APP_LOGIN = "http://campus-portal.example/pc/loginwcf/login";
	/**
	 * This constant and the next call the same navigation endpoint with the argument already fixed
	 * as the final path segment, so callers use them unchanged rather than appending one.
	 */
	public static final String APP_MODULES_TWO = "http://campus-portal.example/dshwcf/DshApp/GetAppNav/0";
	/**
	 * Identical to the line above except for the final segment; keep the two in step when the
	 * navigation path changes.
	 */
	public static final String APP_MODULES_MORE = "http://campus-portal.example/dshwcf/DshApp/GetAppNav/1";
	//首页动态圈中 的主题数据
	public final static String APP_MODULES_dongtai="http://campus-portal.example/dshwcf/DshApp/GetAppSubject";
	
	/**首页动态圈顶部图片**/
	public final static String DT_MAIN_PICS = "http://campus-portal.example/dshwcf/DshApp/GetAppPic";

	/** 图片浏览的Bundle key **/
	public static final String EXTRA_IMAGE_INDEX = "image_index";
	/**
	 * These two are Bundle keys, not addresses: the screen that starts image browsing and the one
	 * that reads the extras must use the same constants for the image list and the starting index.
	 */
	public static final String EXTRA_IMAGE_URLS = "image_urls";
	
	/*****新闻通知*****/
	 // 新闻通知 首页通告列表 
	public final static String XWTZ_MAIN_LIST = "http://campus-portal.example/dshwcf/DshApp/GetNewsList";
	//新闻通知 图片
	public final static String XWTZ_MAIN_PICS = "http://campus-portal.example/dshwcf/DshApp/getnewspic";
	/*单条通告条目详细内容*/
	public final static String XWTZ_ITEM_INFO = "http://campus-portal.example/dshwcf/DshApp/GetNewsInfo";
	
	
	/*******我的-二手市场*********/
	//主界面的二手市场内容
	public final static String ESSC_MAIN_LIST = "http://campus-portal.example/dshwcf/DshApp/GetLostgetList";
	//删除服务的相应信息
	public final static String ESSC_DELETE="http://campus-portal.example/dshwcf/DshApp/Delmarket";
	//二手市场相应的
	public final static String ESSC_MARKET_TYPE="http://campus-portal.example/dshwcf/DshApp/GetMarketType";
	//具体的某条二手市场查看详情
	public final static String ESSC_ITEM_INFO="http://campus-portal.example/dshwcf/DshApp/GetLostgetInfo";
	
	
	/*******我的-失物招领*********/
	//失物招领的类型
	public final static String SWZL_TYPE="http://campus-portal.example/dshwcf/DshApp/GetLostgetType";
	//删除失物招领的相应信息
	public final static String SWZL_DELETE="http://campus-portal.example/dshwcf/DshApp/Dellostget";
	
	
	/*****服务指南**, 导航类*** ***/
	//主界面的服务指南内容
	public final static String FWZN_MAIN_LIST = "http://campus-portal.example/dshwcf/DshApp/GetSiteServiceList";
	
	/***一键报修的相应信息***/
	//服务设置
	public final static String WXFW_ARGS = "http://campus-portal.example/rspwcf/RspService/getRepairSetSys";
	//是否开启报修
	public final static String WXFW_NOT_ACCEPT_NUM = "http://campus-portal.example/rspwcf/RspService/getslcount/sl";
	//未接受数量
	public final static String WXFW_NOT_ACCEPT_NUM1 = "http://campus-portal.example/rspwcf/RspService/getslcountmx/";
	//未完成数量
	public final static String WXFW_NOT_WANCHENG_NUM = "http://campus-portal.example/rspwcf/RspService/wgwccount";
	//维修未完工的数量
	public final static String WXFW_NOT_WANGONG_NUM = "http://campus-portal.example/rspwcf/RspService/wxwgcount";
	
	//判断下单 进入下单页面时调用	
	public final static String WXFW_SL_RIGHTS = "http://campus-portal.example/rspwcf/RspService/getRepair_SlRights";
	//维修完工调用
	public final static String WXFW_WGQX = "http://campus-portal.example/rspwcf/RspService/getRepair_WgRights";
	//受理接口
	public final static String WXFW_ITEM_SL = "http://campus-portal.example/rspwcf/RspService/sl";
	//拒绝受理原因
	public final static String WXFW_ACCEPT_BH_REASONS = "http://campus-portal.example/rspwcf/RspService/getRepair_RejectList";
	
	
	/*****学生社区-我的-服务接待*****/
	public final static String FWJD_SSP_ARGS = "http://campus-portal.example/sspwcf/SspService/getSetSys";
	//获取未受理的反馈数量
	public final static String FWJD_NOT_ACCEPT_NUM = "http://campus-portal.example/sspwcf/SspService/getNotAcceptCount";
	//获取全部反馈内容
	public final static String FWJD_MAIN_LIST = "http://campus-portal.example/sspwcf/SspService/GetSSPList";	//需要添加pageindex
	//点赞
	public final static String FWJD_PRAISE = "http://campus-portal.example/sspwcf/SspService/topriase";
	//取消点赞
	public final static String FWJD_UNPRAISE = "http://campus-portal.example/sspwcf/SspService/repriase";
	//反馈分类
	public final static String FWJD_FWXM = "http://campus-portal.example/sspwcf/SspService/projectlist/0";
	public final static String FWJD_FWLX = "";
	//获取反馈的详细信息
	public final static String FWJD_ITEM_INFO = "http://campus-portal.example/sspwcf/SspService/getBaseModel";
	//获取反馈相应的图片
	public final static String FWJD_ITEM_PICS = "http://campus-portal.example/sspwcf/SspService/getPhotoList";
	//点击受理调用的接口
	public final static String FWJD_ITEM_SL = "http://campus-portal.example/sspwcf/SspService/sl";
	//点击转单调用的接口
	public final static String FWJD_ITEM_ZHUANDAN = "http://campus-portal.example/sspwcf/SspService/getRights";
	//点击回复调用的接口
	public final static String FWJD_REPLY = "http://campus-portal.example/sspwcf/SspService/savebaseinfpost";
	//获取回复列表
	public final static String FWJD_REPLY_LIST = "http://campus-portal.example/sspwcf/SspService/getReplayList";	//带有参数id
	//获取有人受理的条目是否已经被官方回复
	public final static String FWJD_REPLY_ISOFFICIAL = "http://campus-portal.example/sspwcf/SspService/isGfhf";	//带有参数id
	//返回不当用语列表
	public final static String FWJD_TERRIBLE_WORDS = "http://campus-portal.example/sspwcf/SspService/getSSPKeyword";
	//编辑反馈事件
	public final static String FWJD_GT_EDIT = "http://campus-portal.example/sspwcf/SspService/editContent";
	
	/** 食堂 **/
	//获取寝室不同地址列表
	public final static String DC_ADDRESS_LIST = "http://campus-portal.example/cyfw/cyfwWcf/GetAddressList";
	//获取饭堂信息
	public final static String DC_CANTING_LIST = "http://campus-portal.example/cyfw/cyfwWcf/GetCtxxList";
	/**
	 * Ends in a query parameter, so the image id is concatenated directly with no slash, giving
	 * PREFIX + id.
	 */
	public final static String DC_CANTING_PIC_PREFIX = "http://campus-portal.example/cyfw/LinkImg.ashx?id=";	//补上形如"ywdy3dev_36"的id
	//获取住址信息
	public final static String DC_ADDRESS_SAVE = "http://campus-portal.example/cyfw/cyfwWcf/SaveAddress";
	/**
	 * This constant and the next share the canteen service path with DC_ADDRESS_SAVE, so moving
	 * that service means updating all three along with the other canteen entries.
	 */
	public final static String DC_ADDRESS_DEFAULT = "http://campus-portal.example/cyfw/cyfwWcf/SetAddress";
	/**
	 * Like its neighbours it has no trailing slash, so a caller that adds an address id must
	 * supply the separator itself.
	 */
	public final static String DC_ADDRESS_DELETE = "http://campus-portal.example/cyfw/cyfwWcf/DelAddress";
	//获取餐厅菜品列表
	public final static String DC_CANTING_CPXX_LIST = "http://campus-portal.example/cyfw/cyfwWcf/GetCpxxList";
	
	//获取餐厅菜品类别列表
	public final static String DC_CANTING_CPLB_LIST = "http://campus-portal.example/cyfw/cyfwWcf/GetCplbList";
	
	//获取餐厅可预约时间
	public final static String DC_SC_TIME_LIST = "http://campus-portal.example/cyfw/cyfwWcf/GetCanTingTime";
	
	//保存预约
	public final static String DC_ORDER_SAVE = "http://campus-portal.example/cyfw/cyfwWcf/SaveBookInfo";
	
	//获取用户头像系列地址
	public final static String PERSON_PHOTO = "http://campus-portal.example/pc/UserAvatar";
	
	/***我的消息**/
	//消息列表 
	public final static String WODE_MSG_LIST = "http://campus-portal.example/dshwcf/DshApp/GetMyMsgList";
	//消息详细
	public final static String WODE_MSG_INFO = "http://campus-portal.example/dshwcf/DshApp/GetMyMsgInfo";
	
	//南京地址
	public final static String NanJingyuming="http://campus-portal.example";
	//测试链接
	public final static String url_basic = "http://203.0.113.25";

}
