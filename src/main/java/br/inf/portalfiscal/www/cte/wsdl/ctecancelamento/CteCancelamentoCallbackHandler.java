package br.inf.portalfiscal.www.cte.wsdl.ctecancelamento;

/**
 *  CteCancelamentoCallbackHandler Callback class, Users can extend this class and implement
 *  their own receiveResult and receiveError methods.
 */
@SuppressWarnings({"unchecked","unused"})
public abstract class CteCancelamentoCallbackHandler{



    // Protected and not final, so a subclass may replace it after construction; this class has no
    // setter.
    protected Object clientData;

    /**
    * User can pass in any object that needs to be accessed once the NonBlocking
    * Web service call is finished and appropriate method of this CallBack is called.
    * @param clientData Object mechanism by which the user can pass in user data
    * that will be avilable at the time this callback is called.
    */
    public CteCancelamentoCallbackHandler(Object clientData){
        // Stores the reference as given; null is accepted and not checked.
        this.clientData = clientData;
    }

    /**
    * Please use this constructor if you don't want to set any clientData
    */
    public CteCancelamentoCallbackHandler(){
        // Leaves the same state as passing null to the other constructor.
        this.clientData = null;
    }

    /**
     * Get the client data
     */

     public Object getClientData() {
        // May return null, so callers must check before use.
        return clientData;
     }

        
           /**
            * call back method for cteCancelamentoCT method
            * override this method for handling normal response from cteCancelamentoCT operation
            */
           public void receiveResultcteCancelamentoCT(
                    CteCancelamentoStub.CteCancelamentoCTResult result
                        ) {
           }

          /**
           * Error handler
           * override this method for handling error response from cteCancelamentoCT operation
           */
            public void receiveErrorcteCancelamentoCT(java.lang.Exception e) {
            }
                


    }
