package br.inf.portalfiscal.www.cte.wsdl.cteretrecepcao;

/**
 *  CteRetRecepcaoCallbackHandler Callback class, Users can extend this class and implement
 *  their own receiveResult and receiveError methods.
 */
@SuppressWarnings({"unchecked","unused"})
public abstract class CteRetRecepcaoCallbackHandler{



    // Protected and not final, so a subclass can reassign it after construction; no setter exists
    // here.
    protected Object clientData;

    /**
    * User can pass in any object that needs to be accessed once the NonBlocking
    * Web service call is finished and appropriate method of this CallBack is called.
    * @param clientData Object mechanism by which the user can pass in user data
    * that will be avilable at the time this callback is called.
    */
    public CteRetRecepcaoCallbackHandler(Object clientData){
        // Keeps the reference as passed; null is allowed and never checked.
        this.clientData = clientData;
    }

    /**
    * Please use this constructor if you don't want to set any clientData
    */
    public CteRetRecepcaoCallbackHandler(){
        // Gives the same state as calling the other constructor with null.
        this.clientData = null;
    }

    /**
     * Get the client data
     */

     public Object getClientData() {
        // Returns null when no client data was given, so check before use.
        return clientData;
     }

        
           /**
            * call back method for cteRetRecepcao method
            * override this method for handling normal response from cteRetRecepcao operation
            */
           public void receiveResultcteRetRecepcao(
                    CteRetRecepcaoStub.CteRetRecepcaoResult result
                        ) {
           }

          /**
           * Error handler
           * override this method for handling error response from cteRetRecepcao operation
           */
            public void receiveErrorcteRetRecepcao(java.lang.Exception e) {
            }
                


    }
