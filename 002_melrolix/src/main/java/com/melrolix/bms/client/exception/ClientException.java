package com.melrolix.bms.client.exception;

public class ClientException extends Exception
{
    /**
     * Field args: 错误参数
     */
    protected String[] args = null;

    /**
     * Field errorCode: 错误码
     */
    protected int errorCode = 0;

    /**
     * Field serialVersionUID.
     */
    private static final long serialVersionUID = 1L;

    public ClientException(Exception ex)
    {
        super(ex);
    }

    public ClientException(String msg, Exception ex)
    {
        super(msg, ex);
    }

    /**
     * Constructor: ClientException
     * 
     * @param errorCode
     *            int
     * @param errorMessage
     *            String
     */
    public ClientException(int errorCode, String errorMessage)
    {
        super(errorMessage);
        this.errorCode = errorCode;
    }

    public ClientException(int errorCode)
    {
        this.errorCode = errorCode;
    }

    /**
     * Constructor: ClientException
     * 
     * @param errorCode
     *            int
     * @param errorMessage
     *            String
     * @param args
     *            String[]
     */
    public ClientException(int errorCode, String errorMessage, String args[])
    {
        super(errorMessage);
        this.args = args;
        this.errorCode = errorCode;
    }

    /**
     * Constructor: ClientException
     * 
     * @param errorCode
     *            int
     * @param args
     *            String[]
     */
    public ClientException(int errorCode, String args[])
    {
        this.args = args;
        this.errorCode = errorCode;
    }

    public ClientException(String msg)
    {
        super(msg);
    }

    /**
     * Method getArgs.
     * 
     * @return String[]
     */
    public String[] getArgs()
    {
        return args;
    }

    /**
     * Method getErrorCode.
     * 
     * @return int
     */
    public int getErrorCode()
    {
        return errorCode;
    }

    /**
     * Method setErrorCode.
     * 
     * @param errorCode
     *            int
     */
    public void setErrorCode(int errorCode)
    {
        this.errorCode = errorCode;
    }

    /**
     * Method setArgs.
     * 
     * @param args
     *            String[]
     */
    public void setArgs(String[] args)
    {
        this.args = args;
    }
}
