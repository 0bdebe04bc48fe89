package tw.com.pelnenix.fragment;

/**
 * The SPT channel's video screen: VmvmvActivity with this channel's tab title, videos and page.
 */
public class SptmvActivity extends VmvmvActivity {
    {
        chnl = "SPT";
        weburl[0] = "https://m.tvchannel.example/ag/sptmvurl.asp?kd=0";
        shopname[0] = "體育台影音";
    }
}
