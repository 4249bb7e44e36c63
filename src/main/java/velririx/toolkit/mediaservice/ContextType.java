/*
 * Integer codes naming playback contexts, where the top byte marks the category and lower bytes
 * mark variants, plus masks keeping a code's top one to four bytes.
 */
package velririx.toolkit.mediaservice;

public interface ContextType {
	/**
	 * MASK_1 through MASK_3 keep the top one, two and three bytes; MASK_4 keeps every bit, so
	 * ANDing with it leaves a value unchanged.
	 */
	public static final int MASK_1 = 0xFF000000;
	public static final int MASK_2 = 0xFFFF0000;
	public static final int MASK_3 = 0xFFFFFF00;
	public static final int MASK_4 = 0xFFFFFFFF;

	public static final int __DEFAULT_CONTEXT = 0;
	public static final int __PLAYER_CONTEXT = 0x01000000;
	public static final int __PLAYER_CONTEXT_DVB = (__PLAYER_CONTEXT|(android.R.attr.theme));
	/**
	 * Evaluates to 0x01020100; the variants below change only the low byte, so 0x01020101 AND
	 * MASK_3 yields this value.
	 */
	public static final int __PLAYER_CONTEXT_Homed = (__PLAYER_CONTEXT|0x00020100);
	public static final int __PLAYER_CONTEXT_HomedPlayerContext = (__PLAYER_CONTEXT_Homed|0x01);
	public static final int __PLAYER_CONTEXT_HomedPlayerContext2 = (__PLAYER_CONTEXT_Homed|0x02);
	public static final int __PLAYER_CONTEXT_HomedPlayerContext3 = (__PLAYER_CONTEXT_Homed|0x03);
	public static final int __PLAYER_CONTEXT_HomedPlayerContextJiangsu = (__PLAYER_CONTEXT_Homed|0x04);
	/**
	 * No player category bit is ORed in here; the code is the framework constant alone.
	 */
	public static final int __PLAYER_CONTEXT_IP = (android.R.style.Animation);
	public static final int __PLAYER_CONTEXT_MosaicPlayerContext = (__PLAYER_CONTEXT|(android.R.style.Animation_Translucent));
	public static final int __PLAYER_CONTEXT_NVODPlayerContext = (__PLAYER_CONTEXT|(MASK_4&android.R.attr.icon));
	public static final int __PLAYER_CONTEXT_LiveProgramPlayerContext = (__PLAYER_CONTEXT|(MASK_4&android.R.attr.label));
	public static final int __PLAYER_CONTEXT_LocalSockTsPlayerContext = (__PLAYER_CONTEXT|(MASK_4&android.R.style.Animation_Activity));
	public static final int __PLAYER_CONTEXT_IPQAM = (__PLAYER_CONTEXT|(MASK_4&android.R.id.background));
	public static final int __PLAYER_CONTEXT_IpQamTsPlayerContext = (__PLAYER_CONTEXT_IPQAM|android.R.id.checkbox);
	public static final int __PLAYER_CONTEXT_HomedHttpPlayerContext = (android.R.style.Animation_Dialog);
}
