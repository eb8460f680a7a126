package com.lanvirel.common.network.mlcc.pojo.request;

import com.lanvirel.commom.network.mlcc.utils.MLCCReflectUtils;

import java.util.Map;

/**
 * The search request
 */
public class MakeSearch extends BaseMake implements MakePackageInterface {

    /**
     * receive ip, always sent as 0.0.0.0
     */
    private static final String ip = "0.0.0.0";

    /**
     * receive port
     */
    private String port = "0";

    /**
     * used for construct self request data
     */
    public MakeSearch() {

    }

    /**
     * specify the port information
     * @param port
     */
    public MakeSearch(int port) {
        // The port is kept as a decimal string, so 8080 becomes "8080".
        this.port = port + "";
    }

    /**
     * used for parsing query string as request data
     *
     * @param searchMap query field to value
     */
    public MakeSearch(Map<String, String> searchMap) {
        MLCCReflectUtils.setFieldValue(searchMap, this);
    }

    @Override
    String setCodeName() {
        return "Search";
    }

    public String getPort() {
        return port;
    }


    @Override
    public String toString() {
        return super.toString() + "ip=" + ip +
                "&port=" + port + '\0';
    }


    @Override
    public byte[] makePackage() {
        // Bytes use the platform default charset. The trailing NUL is included in the package.
        return toString().getBytes();
    }
}
