/*
 * Holds one port's output setting: the port number, an integer value, an analog flag and the
 * OutputAction that owns it. The two-argument constructor fills a default value from the first
 * character of AppState.firmwareVersion and the board type in AppContext. The three-argument
 * constructor takes the value as given. OutputAction and PortOrder read mPort and mValue directly
 * rather than through getters.
 */
package com.quavovex.bisoftsuite.fragments.ZingCreateActions;

import core.AppContext;
import app.model.BoardType;
import app.state.AppState;

import java.io.Serializable;

public final class PortOutput implements Serializable {

    private static final long serialVersionUID = -931139292657378246L;

    /**
     * Final and set once at construction.
     */
    final OutputAction owner;
    /**
     * Package-private so OutputAction and PortOrder can read it directly; fixed at construction.
     */
    final int mPort;

    /**
     * Starts false in both constructors and changes only through setAnalog.
     */
    private boolean isAnalog;

    /**
     * Package-private and read directly by OutputAction, which removes a 100000 offset from larger
     * values and remaps some values above 1000.
     */
    int mValue;

    /**
     * Picks a default value from the port number. The table used depends on the firmware version and
     * the board type. A port number that no table lists keeps mValue at 0.
     */
    public PortOutput(OutputAction owner, int port) {
        this.owner = owner;
        this.mPort = port;
        isAnalog=false;
        // The first character of the firmware version selects the table.
        if(AppState.firmwareVersion.charAt(0)=='0'){
            // The '0' table lists ports 0 to 17; port 18 keeps 0 here.
            if(mPort==0){
                mValue=1000;
            }else if(mPort==1) {
                mValue=500;
            }else if(mPort==2) {
                mValue=387;
            }else if(mPort==3) {
                mValue=500;
            }else if(mPort==4) {
                mValue=593;
            }else if(mPort==5) {
                mValue=500;
            }else if(mPort==6) {
                mValue=575;
            }else if(mPort==7) {
                mValue=800;
            }else if(mPort==8) {
                mValue=724;
            }else if(mPort==9) {
                mValue=500;
            }else if(mPort==10) {
                mValue=612;
            }else if(mPort==11) {
                mValue=500;
            }else if (mPort == 12) {
                mValue = 406;
            } else if (mPort == 13) {
                mValue = 500;
            }else if(mPort==14) {
                mValue=425;
            }else if(mPort==15) {
                mValue=200;
            }else if(mPort==16) {
                mValue=275;
            }else if(mPort==17) {
                mValue=470;
            }
        }else
        {
            // The HUMANOID table also lists ports 0 to 17 only.
            if(((BoardType)AppContext.getInstance().boardType)== BoardType.QUAVOVEX_HUMANOID) {
                if(mPort==0){
                    mValue=1000;
                }else if(mPort==1) {
                    mValue=2048;
                }else if(mPort==2) {
                    mValue=1585;
                }else if(mPort==3) {
                    mValue=2048;
                }else if(mPort==4) {
                    mValue=2428;
                }else if(mPort==5) {
                    mValue=2048;
                }else if(mPort==6) {
                    mValue=2355;
                }else if(mPort==7) {
                    mValue=3276;
                }else if(mPort==8) {
                    mValue=2965;
                }else if(mPort==9) {
                    mValue=2048;
                }else if(mPort==10) {
                    mValue=2506;
                }else if(mPort==11) {
                    mValue=2048;
                }else if (mPort == 12) {
                    mValue = 1662;
                } else if (mPort == 13) {
                    mValue = 2048;
                }else if(mPort==14) {
                    mValue=1740;
                }else if(mPort==15) {
                    mValue=819;
                }else if(mPort==16) {
                    mValue=1126;
                }else if(mPort==17) {
                    mValue=90;
                }
            }else{
                // Other boards use separate if statements instead of an else-if chain. Each port
                // still matches at most one of them, and this is the only table that lists port
                // 18.
                if(mPort==0){mValue=1000;}
                if(mPort==1) {mValue=2048;}
                if(mPort==2) {mValue=1277;}
                if(mPort==3) {mValue=819;}
                if(mPort==4) {mValue=2048;}
                if(mPort==5) {mValue=1277;}
                if(mPort==6) {mValue=819;}
                if(mPort==7) {mValue=2048;}
                if(mPort==8) {mValue=1277;}
                if(mPort==9) {mValue=819;}
                if(mPort==10) {mValue=2048;}
                if(mPort==11) {mValue=2818;}
                if(mPort==12) {mValue=3276;}
                if(mPort==13) {mValue=2048;}
                if(mPort==14) {mValue=2818;}
                if(mPort==15) {mValue=3276;}
                if(mPort==16) {mValue=2048;}
                if(mPort==17) {mValue=2818;}
                if(mPort==18) {mValue=3276;}
            }
        }
    }

    /**
     * Takes the value as given and reads neither AppState nor the board type.
     */
    public PortOutput(OutputAction owner, int port, int mValue) {
        this.owner = owner;
        this.mPort = port;
        isAnalog=false;

        this.mValue = mValue;
    }


    public int getPortValue() {
        return mValue;
    }

    public boolean isAnalog() {
        return isAnalog;
    }

    public void setAnalog(boolean analog) {
        isAnalog = analog;
    }

    /**
     * Changes the value in place, so a map holding this object encodes the new value on the next
     * getHexBytes.
     */
    public void setPortValue(int mValue) {
        this.mValue = mValue;
    }

    @Override
    public String toString() {
        // Shows mValue, not mPort, after the label, followed by the analog flag.
        return " Port : " + mValue + "  -> " + (isAnalog ? "Analog" : "Digital");
    }
}
