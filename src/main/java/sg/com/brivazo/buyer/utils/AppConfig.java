package sg.com.brivazo.buyer.utils;

public class AppConfig {

    public static int encodingMode = 1;
}
