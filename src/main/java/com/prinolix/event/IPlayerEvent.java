/*
 * Carries one player event as a top-level type with its description and a subtype with its own
 * description. All four values are set in the constructor and only read afterwards. The constants
 * supply the codes: each TYPE value pairs with the DES string of the same name, and the subtype
 * codes fall into separate numeric ranges for info, DTV and error events.
 */
package com.prinolix.event;

public class IPlayerEvent {
	
	/**
	 * The Event Type.
	 * 
	 */
	public static final int TYPE_PLAYER_INFO	= 0;
	public static final int TYPE_PLAYER_ERROR 	= 1;
	public static final int TYPE_CA_MESSAGE	    = 2;
	public static final int TYPE_DTV_MESSAGE	    = 3;
	
	public static final String DES_PLAYER_INFO		  = "Player info";
	public static final String DES_PLAYER_ERROR 	  = "Player error";
	public static final String DES_CA_MESSAGE		= "CA message";
	public static final String DES_DTV_MESSAGE		= "DTV Message";
	
	/**
	 * Info subtype codes run consecutively from 0x00 to 0x0e.
	 */
	public static final int INFOTYPE_PLAY_CREATE_SUCCESS	= 0x00000000;
	public static final int INFOTYPE_PLAY_START_SUCCESS 		= 0x00000001;
	public static final int INFOTYPE_PLAY_END_OF_STREAM		= 0x00000002;
	public static final int INFOTYPE_PLAY_URL_VALID  			= 0x00000003;
	public static final int INFOTYPE_PLAY_FRONT_STOP		= 0x00000004;
	public static final int INFOTYPE_PLAY_FRONT_START		= 0x00000005;
	public static final int INFOTYPE_RTSP_DESCRIBE_SUCCESS    = 0x00000006;
	public static final int INFOTYPE_RTSP_OPTIONS_SUCCESS    = 0x00000007;
	public static final int INFOTYPE_RTSP_SETUP_SUCCESS      = 0X00000008;
	public static final int INFOTYPE_RTSP_PLAY_SUCCESS      = 0X00000009;
	public static final int INFOTYPE_PLAY_DESTORY_SUCCESS	=0x0000000a;
	public static final int INFOTYPE_PLAY_NETWORK_CONNECTED   = 0x0000000b;
	public static final int INFOTYPE_PLAY_NETWORK_DISCONNECT   = 0x0000000c;
	public static final int INFOTYPE_PLAY_SOURCE_SUCCESS   = 0x0000000d;
	public static final int INFOTYPE_PLAY_SOURCE_ERROR   = 0x0000000e;

	
	// Dtv Message
	public static final int INFOTYPE_DTV_NIT_UPDATE 		 = 0x0000003C;
	
	/**
	 * Error subtype codes start at 0x64, so they never collide with the info codes above or with
	 * the DTV code.
	 */
	public static final int ERRORTYPE_PLAY_FAILED 			= 0x00000064;
	public static final int ERRORTYPE_PAUSE_FAILED 			= 0x00000065;
	public static final int ERRORTYPE_RESUME_FAILED 		= 0x00000066;
	public static final int ERRORTYPE_SEEK_FAILED 			= 0x00000067;
	public static final int ERRORTYPE_STOP_FAILED 			= 0x00000068;
	public static final int ERRORTYPE_DECODE_FAILED 		= 0x00000069;
	public static final int ERRORTYPE_RESIZE_FAILED 		= 0x0000006a;
	public static final int ERRORTYPE_RTSP_FAILED 			= 0x0000006b;
	public static final int ERRORTYPE_RTSP_NEEDREBUILD 			= 0x0000006c;
	public static final int ERRORTYPE_PLAY_URL_INVALID 			= 0x0000006d;
	public static final int ERRORTYPE_PLAY_COMMON_ERROR 			= 0x0000006e;
	
	
	private int		type;
	private String	des;
	private int		subtype;
	private String	subdes;

	
	/**
	 * Performs no validation: the subtype is not checked against the type, and the descriptions
	 * may be any string, including null.
	 */
	public IPlayerEvent(int type, String des, int subtype, String subdes) {
		this.type	 = type;
		this.des 	 = des;
		this.subtype = subtype;
		this.subdes  = subdes;
	}
	
	public String	getDes() { return des;	  	   }
	public int 		getType() { return type;		   }
	public int		getSubType() { return subtype; 	   }
	public String   getSubDes() { return subdes; 	   }
	
}
