package tw.com.pelnenix.fragment;

/**
 * The VDD channel's video screen: VmvmvActivity with this channel's tab title, videos and page.
 */
public class VddmvActivity extends VmvmvActivity {
    {
        chnl = "VDD";
        weburl[0] = "https://m.tvchannel.example/ag/vddmvurl.asp?kd=0";
        shopname[0] = "戲劇台影音";
    }
}
