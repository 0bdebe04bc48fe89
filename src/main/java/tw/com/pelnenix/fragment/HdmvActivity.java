package tw.com.pelnenix.fragment;

/**
 * The HD channel's video screen: VmvmvActivity with this channel's tab title, videos and page.
 */
public class HdmvActivity extends VmvmvActivity {
    {
        chnl = "HD";
        weburl[0] = "https://m.tvchannel.example/ag/hdmvurl.asp?kd=0";
        shopname[0] = "HD台影音";
    }
}
